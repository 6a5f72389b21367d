// Stand-in: the Facebook SDK's sharer.
package com.facebook.share;

public interface Sharer {
    class Result { }
}
