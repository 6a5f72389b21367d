/*
 * Turns each message a WebViewMonitor forwards into a reportView call for that monitor's WebView.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.webkit.WebView;

public final class WebViewEventListener {
    private final ViewImpressionTracker tracker;

    public WebViewEventListener(ViewImpressionTracker tracker) {
        this.tracker = tracker;
    }

    public void onMessage(WebView webView, String message) {
        tracker.reportView(webView);
    }
}
