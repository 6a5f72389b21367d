/*
 * Prepares one WebView: enables JavaScript, exposes itself to pages as WebViewMonitor if
 * reportEnabled, and if injectEnabled runs script either now or after each page load. Page
 * messages that pass the filters go to listener.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.List;

public final class WebViewMonitor {
    public boolean injectEnabled, reportEnabled;
    public ScriptInfo script;
    public List filters;
    public WebViewEventListener listener;
    public String id;
    private WebView webView;

    public void attach(WebView webView) {
        this.webView = webView;
        webView.getSettings().setJavaScriptEnabled(true);
        if (reportEnabled) webView.addJavascriptInterface(this, "WebViewMonitor");
        if (!injectEnabled) return;
        // script must be set whenever injectEnabled is, or this throws NullPointerException.
        if (!script.runOnLoad) {
            webView.evaluateJavascript(script.code, null);
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                view.evaluateJavascript(script.code, null);
            }
        });
    }

    @JavascriptInterface
    public void postMessage(String message) {
        // Null filters pass every message; otherwise a message must contain some filter: 'x'
        // passes 'box' but not 'no', and an empty list passes none.
        if (filters == null || filters.stream().anyMatch(filter -> message.contains((String) filter))) {
            listener.onMessage(webView, message);
        }
    }
}
