/*
 * Wraps an ad's JSON data in a public field that may hold null.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import org.json.JSONObject;

public final class AdDescriptor {
    public JSONObject adData;

    public AdDescriptor(JSONObject adData) {
        this.adData = adData;
    }
}
