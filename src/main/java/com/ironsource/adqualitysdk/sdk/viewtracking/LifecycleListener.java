/*
 * On each activity resume, enters the window's decor view in the tracker's layoutListeners and
 * hooks the tracker's shared layout listener onto it so later layouts trigger a rescan. It also
 * scans the view right away.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class LifecycleListener {
    private final ViewImpressionTracker tracker;

    public LifecycleListener(ViewImpressionTracker tracker) {
        this.tracker = tracker;
    }

    public void onActivityResumed(Activity activity) {
        View root = activity.getWindow().getDecorView();
        tracker.layoutListeners.put(root, true);
        root.addOnLayoutChangeListener(tracker.layoutChangeListener);
        ViewImpressionTracker.scanViews(tracker, new ArrayList(List.of(root)));
    }
}
