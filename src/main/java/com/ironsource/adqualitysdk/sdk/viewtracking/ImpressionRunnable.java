/*
 * Reports one view later: run gives the tracker JSON with the activity's class name and the view's
 * shown state, plus the view and activity.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.app.Activity;
import android.view.View;

import java.util.Map;

import org.json.JSONObject;

public final class ImpressionRunnable implements Runnable {
    private final ViewImpressionTracker tracker;
    private final Activity activity;
    private final View view;

    public ImpressionRunnable(ViewImpressionTracker tracker, Activity activity, View view) {
        this.tracker = tracker;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        // isShown is read when this runs, not when the runnable was made.
        tracker.track(new JSONObject(Map.of("activity", activity.getClass().getName(), "shown", view.isShown())), view, activity);
    }
}
