/*
 * Holds the last resumed activity, set and cleared by ActivityLifecycleHub; it is null before any
 * resume and after that activity's pause.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.app.Activity;

public final class ActivityProvider {
    private static final ActivityProvider INSTANCE = new ActivityProvider();
    Activity current;

    public static ActivityProvider getInstance() {
        return INSTANCE;
    }

    public Activity getCurrentActivity() {
        return current;
    }
}
