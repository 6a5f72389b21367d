/*
 * Builds tracking settings from JSON by reflection: each public field takes the value stored under
 * its own name, and absent keys keep the defaults below.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class TrackingConfig {
    public List packagePrefixes = new ArrayList(), excludedActivities = new ArrayList();
    public boolean directTracking, retrackOnLayout, searchHidden, searchNested, runScriptOnLoad, injectEnabled = true, reportEnabled = true;
    public int searchDepth = 10;
    public String webViewClassPrefix = "", trackingCode = "", filterList, targetClassName = "android.webkit.WebView";

    public TrackingConfig(JSONObject json) {
        try {
            for (Field field : TrackingConfig.class.getFields()) {
                Object value = json.opt(field.getName());
                // Arrays become lists of strings, so packagePrefixes:['com.a'] gives a one-item
                // list.
                if (value instanceof JSONArray array) {
                    List values = new ArrayList();
                    for (int i = 0; i < array.length(); i++) values.add(array.optString(i));
                    value = values;
                }
                // A value of the wrong type, such as a string for searchDepth, makes set throw
                // IllegalArgumentException, which propagates to the caller.
                if (value != null) field.set(this, value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
