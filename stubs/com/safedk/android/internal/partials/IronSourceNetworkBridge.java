// Stand-in for outside code: it makes new JSON objects.
package com.safedk.android.internal.partials;

import org.json.JSONObject;

public class IronSourceNetworkBridge {
    public static JSONObject jsonObjectInit() { return new JSONObject(); }
}
