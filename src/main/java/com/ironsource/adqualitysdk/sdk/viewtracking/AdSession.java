/*
 * Holds the AdDescriptor of one ad session in a public, mutable field.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

public final class AdSession {
    public AdDescriptor ad;

    public AdSession(AdDescriptor ad) {
        this.ad = ad;
    }
}
