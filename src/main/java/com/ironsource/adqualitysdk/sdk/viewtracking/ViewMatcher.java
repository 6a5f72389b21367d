/*
 * Both interfaces have a single method, so lambdas can supply a matcher and its Result.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import java.util.List;

import org.json.JSONObject;

public interface ViewMatcher {
    Result match(AdDescriptor ad, JSONObject adData, AdSession adSession, List views);

    interface Result {
        boolean isMatched();
    }
}
