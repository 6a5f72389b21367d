/*
 * Rescans a view's subtree through ViewImpressionTracker.scanViews whenever its layout changes,
 * whatever the old and new bounds are.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private final ViewImpressionTracker tracker;

    public LayoutChangeListener(ViewImpressionTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onLayoutChange(View view, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
        // Copied into an ArrayList, since List.of gives an immutable list.
        ViewImpressionTracker.scanViews(tracker, new ArrayList(List.of(view)));
    }
}
