/*
 * Script code, and whether WebViewMonitor runs it after each page load instead of once at attach.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

public final class ScriptInfo {
    public final String code;
    public final boolean runOnLoad;

    public ScriptInfo(String code, boolean runOnLoad) {
        this.code = code;
        this.runOnLoad = runOnLoad;
    }
}
