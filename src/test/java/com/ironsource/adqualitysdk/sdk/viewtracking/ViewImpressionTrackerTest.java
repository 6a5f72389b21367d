/*
 * Exercises ViewImpressionTracker under Robolectric with real activities and views. Resumed
 * windows are reported subject to the matcher, package prefixes and retrackOnLayout, and WebViews
 * get monitors whose filtered messages become reports. Excluded activities and an unknown target
 * class stop reporting, and dispose ends it all.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import java.util.*;

import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ViewImpressionTrackerTest {
    private final List<Object> seen = new ArrayList<>();
    private ViewImpressionTracker tracker;

    @Before
    public void setUp() {
        // Robolectric gives each test a new application, so the hub is registered afresh every
        // time.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleHub.getInstance());
    }

    @After
    public void tearDown() {
        // Every test must assign tracker, or this throws NullPointerException.
        tracker.dispose();
    }

    private ViewImpressionTracker track(String config, boolean matches) throws Exception {
        tracker = new ViewImpressionTracker(new JSONObject(config),
                new AdContext((ad, data, session, views) -> () -> matches, new AdSession(new AdDescriptor(null))));
        // Each report adds two items to seen: the view, then the activity class name from the
        // data.
        tracker.listener = (data, view, key) -> seen.addAll(List.of(view, data.optString("activity")));
        seen.clear();
        return tracker;
    }

    private View resumed() {
        // setupActivity runs create, start and resume, so the hub's resume callback has already
        // fired.
        return Robolectric.setupActivity(Activity.class).getWindow().getDecorView();
    }

    private int directTracked(String config, boolean matches) throws Exception {
        track("{directTracking:true" + config, matches);
        View root = resumed();
        assertTrue(tracker.layoutListeners.containsKey(root));
        // Changing the bounds fires the layout-change listeners synchronously, so any rescan
        // happens before dispose.
        root.layout(0, 0, 1, 1);
        tracker.dispose();
        // Each report adds two items, so four items in seen mean two reports.
        return seen.size() / 2;
    }

    @Test
    public void resumedActivitiesAreWatchedAndTrackedByFiltersAndRetrackRule() throws Exception {
        // Expected: plain direct tracking reports once, retrack with a com prefix reports more
        // than once, an org prefix never reports, and a non-matching matcher never reports.
        assertEquals(1, directTracked("}", true));
        assertTrue(1 < directTracked(",retrackOnLayout:true,packagePrefixes:['com.a.b.c']}", true));
        assertEquals(0, directTracked(",packagePrefixes:['org.a.b.c']}", true));
        assertEquals(0, directTracked("}", false));
    }

    @Test
    public void webViewsGetMonitorsThatReportFilteredMessages() throws Exception {
        track("{trackingCode:'go()',runScriptOnLoad:true,filterList:'x'}", true);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout layout = new FrameLayout(activity);
        WebView web = new WebView(activity), hidden = new WebView(activity);
        // GONE keeps it out of the scan, so it should get no monitor.
        hidden.setVisibility(View.GONE);
        layout.addView(web);
        layout.addView(hidden);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(tracker.trackerStates.get(hidden));
        // runScriptOnLoad is set, so nothing should run until onPageFinished below.
        assertNull(shadowOf(web).getLastEvaluatedJavascript());
        shadowOf(web).getWebViewClient().onPageFinished(web, "");
        assertEquals("go()", shadowOf(web).getLastEvaluatedJavascript());
        WebViewMonitor monitor = (WebViewMonitor) tracker.trackerStates.get(web);
        monitor.postMessage("no");
        monitor.postMessage("x");
        shadowOf(Looper.getMainLooper()).idle();
        // Only one report is expected, from the message containing x.
        assertEquals(List.of(web, "android.app.Activity"), seen);
    }

    @Test
    public void reportViewSkipsExcludedActivityAndStopsOnUnknownTarget() throws Exception {
        View view = new View(Robolectric.setupActivity(Activity.class));
        track("{excludedActivities:['android.app.Activity']}", true).reportView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // An unresolvable target class is expected to log an error and clear the listener.
        track("{targetClassName:'no.Such'}", true).reportView(view);
        assertTrue(seen.isEmpty() && tracker.listener == null && ShadowLog.getLogs().stream().anyMatch(l -> l.type == Log.ERROR));
    }

    @Test
    public void disposeStopsTracking() throws Exception {
        View root = resumed();
        // Disposed right after creation, so the later layout and resume should record nothing and
        // leave layoutListeners empty.
        track("{directTracking:true,retrackOnLayout:true}", true).dispose();
        tracker.listener = (data, view, key) -> seen.add(view);
        root.layout(0, 0, 1, 1);
        resumed();
        assertTrue(seen.isEmpty() && tracker.layoutListeners.isEmpty());
    }
}
