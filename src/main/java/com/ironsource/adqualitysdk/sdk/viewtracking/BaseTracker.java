/*
 * Base for trackers: track hands the data, the view and a key the subclass derives to listener;
 * with no listener set it returns without resolving the key.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.view.View;

import org.json.JSONObject;

public abstract class BaseTracker {
    public interface Listener {
        void onTrack(JSONObject data, View view, String key);
    }

    public Listener listener;

    public abstract String resolveKey(Object activity);

    public void track(JSONObject data, View view, Object activity) {
        if (listener != null) listener.onTrack(data, view, resolveKey(activity));
    }
}
