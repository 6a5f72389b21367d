/*
 * Bundles a ViewMatcher with the AdSession it matches against; both public fields can be swapped
 * after construction.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

public final class AdContext {
    public ViewMatcher viewMatcher;
    public AdSession adSession;

    public AdContext(ViewMatcher viewMatcher, AdSession adSession) {
        this.viewMatcher = viewMatcher;
        this.adSession = adSession;
    }
}
