/*
 * Queues the runnable on the main looper, even when the caller is already on the UI thread.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor {
    public static void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
