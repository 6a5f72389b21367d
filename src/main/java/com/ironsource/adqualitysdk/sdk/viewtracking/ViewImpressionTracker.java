/*
 * Tracks ad impression views for an ad-quality SDK session. The constructor builds a
 * TrackingConfig from JSON, creates the layout and lifecycle listeners, and registers the
 * lifecycle listener with the shared ActivityLifecycleHub. scanViews filters candidate views by
 * package prefix and by the session's view matcher. It then either tracks each view directly or
 * attaches a WebViewMonitor to every eligible WebView inside it, and trackedViews keeps a view
 * from being set up twice. reportView posts an ImpressionRunnable to the main thread, and dispose
 * unregisters from the hub and removes the layout listener from every view that had it.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class ViewImpressionTracker extends BaseTracker {

    public static final String TAG = StringFog.decrypt("", "");

    /**
     * Maps each monitored WebView to its WebViewMonitor; weak keys do not keep views alive.
     */
    public final WeakHashMap trackerStates;
    /**
     * Marks views already handled by this tracker, so later scans skip their setup.
     */
    public final WeakHashMap trackedViews;
    public final LayoutChangeListener layoutChangeListener;
    /**
     * Its keys are the views carrying layoutChangeListener; dispose reads them to remove it.
     */
    public final WeakHashMap layoutListeners;
    public final LifecycleListener lifecycleListener;
    public final ArrayList pendingViews;

    public AdContext session;
    /**
     * Cached after the first successful Class.forName in reportView.
     */
    public Class targetClass;
    public TrackingConfig config;

    public ViewImpressionTracker(final JSONObject configObj, final AdContext session) {
        trackerStates = new WeakHashMap();
        trackedViews = new WeakHashMap();
        layoutListeners = new WeakHashMap();
        pendingViews = new ArrayList();

        config = new TrackingConfig(configObj);
        this.session = session;

        layoutChangeListener = new LayoutChangeListener(this);
        lifecycleListener = new LifecycleListener(this);
        ActivityLifecycleHub.getInstance().register(lifecycleListener);
    }

    // Tracks each view directly, or the WebViews found inside it, once it passes the configured filters.
    public static void scanViews(final ViewImpressionTracker tracker, final ArrayList views) {
        for (int i = 0; i < views.size(); i++) {
            final View view = (View) views.get(i);
            final TrackingConfig config = tracker.config;

            // With no session, both filters are skipped and every view goes straight to tracking.
            if (tracker.session != null) {
                final List packagePrefixes = config.packagePrefixes;

                // A null or empty prefix list turns the package filter off.
                if (packagePrefixes != null && !packagePrefixes.isEmpty()) {
                    final String packageName = view.getClass().getPackage().getName();
                    boolean packageMatched = false;

                    for (Object prefixObj : packagePrefixes) {
                        String prefix = (String) prefixObj;

                        if (!TextUtils.isEmpty(prefix)) {
                            // Only the first three segments of a prefix are compared.
                            final List parts = Arrays.asList(prefix.split(StringFog.decrypt("", "")));
                            // A prefix that splits into four parts keeps only its first three,
                            // rejoined with the same separator, before the startsWith test.
                            if (parts.size() > 3) {
                                prefix = TextUtils.join(StringFog.decrypt("", ""), parts.subList(0, 3));
                            }
                        } else {
                            // An empty prefix becomes null so it can never match.
                            prefix = null;
                        }

                        if (!TextUtils.isEmpty(prefix) && packageName.startsWith(prefix)) {
                            packageMatched = true;
                            break;
                        }
                    }

                    // A view whose package matches no prefix is skipped.
                    if (!packageMatched) {
                        continue;
                    }
                }

                final AdSession adSession = tracker.session.adSession;
                final AdDescriptor ad = adSession.ad;

                // The view alone is tested against the session's current ad; a non-match skips the
                // view.
                if (!tracker.session.viewMatcher.match(ad, ad.adData, adSession, Collections.singletonList(view)).isMatched()) {
                    continue;
                }
            }

            // In direct mode a view is recorded and tracked on its first sighting, and later scans
            // track it again only when retrackOnLayout is set.
            if (config.directTracking) {
                if (tracker.trackedViews.get(view) == null) {
                    tracker.trackedViews.put(view, tracker);
                    tracker.track(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                } else if (config.retrackOnLayout) {
                    tracker.track(IronSourceNetworkBridge.jsonObjectInit(), view, null);
                }
            } else {
                final ArrayList<WebView> webViews = new ArrayList<>();
                // Collects WebViews under the view, bounded by the configured depth and the hidden
                // and nested search flags.
                ViewUtils.findViews(view, WebView.class, null, false, config.searchDepth, config.searchHidden, config.searchNested, webViews);

                if (view instanceof WebView) {
                    // A WebView passed in directly is also considered. If it appears twice in the
                    // list, the trackedViews check skips the second copy, because the first one
                    // was recorded below.
                    webViews.add((WebView) view);
                }

                for (WebView webView : webViews) {
                    // Only untracked WebViews whose class name starts with the configured prefix
                    // get a monitor.
                    if (tracker.trackedViews.get(webView) == null && webView.getClass().getName().startsWith(config.webViewClassPrefix)) {
                        final WebViewMonitor monitor = new WebViewMonitor();
                        tracker.trackerStates.put(webView, monitor);

                        monitor.injectEnabled = config.injectEnabled;
                        monitor.script = new ScriptInfo(config.trackingCode, config.runScriptOnLoad);
                        monitor.reportEnabled = config.reportEnabled;
                        monitor.filters = TextUtils.isEmpty(config.filterList)
                                ? null
                                : Arrays.asList(config.filterList.split(StringFog.decrypt("", "")));
                        monitor.listener = new WebViewEventListener(tracker);
                        monitor.attach(webView);
                        // The id is the hashCode in hex, so a hashCode of 255 gives "ff".
                        monitor.id = Integer.toHexString(webView.hashCode());

                        tracker.trackedViews.put(webView, tracker);
                    }
                }
            }
        }
    }

    @Override
    public final String resolveKey(final Object activity) {
        return null;
    }

    public final void dispose() {
        // Clears the listener inherited from BaseTracker.
        listener = null;
        ActivityLifecycleHub.getInstance().unregister(lifecycleListener);
        // Copies the keys before clearing, so the loop below works on a fixed snapshot of the
        // views.
        final HashSet views = new HashSet(layoutListeners.keySet());
        layoutListeners.clear();

        for (Object viewObj : views) {
            ((View) viewObj).removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    public final void reportView(final View view) {
        try {
            // The target class is loaded once. A failed load throws here and disposes the tracker
            // through the catch below.
            if (targetClass == null) {
                targetClass = Class.forName(config.targetClassName);
            }

            final Activity activity = ActivityProvider.getInstance().getCurrentActivity();

            // Without a current Activity, nothing is reported.
            if (activity != null) {
                if (!config.excludedActivities.isEmpty()) {
                    final Activity impressionOwner = ViewUtils.getActivity(view);

                    // The exclusion test uses the Activity that owns the view, not the current
                    // one.
                    if (impressionOwner != null && config.excludedActivities.contains(impressionOwner.getClass().getName())) {
                        return;
                    }
                }

                // The impression work runs on the main thread, with the current Activity and the
                // view.
                MainThreadExecutor.execute(new ImpressionRunnable(this, activity, view));
            }
        } catch (Throwable t) {
            // Any failure is logged with the target class name and then disposes the tracker, so
            // it stops listening after one error.
            ErrorLogger.error(TAG, StringFog.decrypt("", "") + config.targetClassName + StringFog.decrypt("", "") + t.getLocalizedMessage());
            dispose();
        }
    }
}
