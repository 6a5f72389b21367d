/*
 * Two Robolectric walkthroughs that print instead of asserting. One calls the Facebook plugin's
 * init, event, purchase, share and Unity methods. The other sets up a ViewImpressionTracker,
 * resumes an activity holding a WebView, and feeds a page load, a message and a report through it.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.garritec.facebook.*;
import com.ironsource.adqualitysdk.sdk.viewtracking.*;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class Examples {
    @Test
    public void unityPlugin() {
        // Robolectric creates, starts and resumes the activity the Unity player exposes.
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        facebookEvent events = facebookEvent.GetInstance();
        events.InitFacebookSDK("1234567890", "client-token", true);
        events.FacebookSendEvent("level_up", "level", "2");
        events.FacebookSendPurchase();
        facebookShare.GetInstance().ShareLink("https://example.com/game");
        // Takes the next intent started from that activity, removing it from the queue, and prints
        // its extras.
        System.out.println("Share started: " + shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getExtras());
        events.InvokeMethod();
    }

    @Test
    public void viewTracking() throws Exception {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleHub.getInstance());
        // org.json accepts the unquoted keys and single quotes here; the matcher always returns a
        // matched Result.
        ViewImpressionTracker tracker = new ViewImpressionTracker(new JSONObject("{trackingCode:'report()',runScriptOnLoad:true}"),
                new AdContext((ad, adData, session, views) -> () -> true, new AdSession(new AdDescriptor(null))));
        tracker.listener = (data, view, key) -> System.out.println("Tracked " + view + " " + data);
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout layout = new FrameLayout(activity);
        WebView web = new WebView(activity);
        layout.addView(web);
        activity.setContentView(layout);
        // Runs the tasks queued on the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric loads no page, so the finish callback is fired by hand on the WebView's
        // client.
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        System.out.println("Ran in the page: " + shadowOf(web).getLastEvaluatedJavascript());
        ((WebViewMonitor) tracker.trackerStates.get(web)).postMessage("impression");
        tracker.reportView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        tracker.dispose();
    }
}
