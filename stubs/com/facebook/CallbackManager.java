// Stand-in: the Facebook SDK's callback manager.
package com.facebook;

public interface CallbackManager {
    class Factory {
        public static CallbackManager create() { return new CallbackManager() { }; }
    }
}
