/*
 * Writes an error-level Android log entry under the given tag.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.util.Log;

public final class ErrorLogger {
    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
