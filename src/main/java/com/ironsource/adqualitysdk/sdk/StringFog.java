/*
 * Passes text through unchanged: decrypt returns data as given and ignores key.
 */
package com.ironsource.adqualitysdk.sdk;

public final class StringFog {
    public static String decrypt(String data, String key) {
        return data;
    }
}
