/*
 * Checks the Unity-facing Facebook plugin under Robolectric, mostly through its log output: init
 * failure and success, event timing, the purchase, link sharing and the Unity message.
 */
package com.garritec.facebook;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FacebookPluginTest {
    private final facebookEvent events = facebookEvent.GetInstance();

    @Before
    public void setUp() throws Exception {
        // initialized is static, as set(null, ...) shows, so resetting it keeps one test's
        // successful init from carrying into the next.
        Field initialized = FacebookSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
        events.EnableBetaLog(true);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void initSetsUpSdkOrLogsFailure() {
        // An empty app id is expected to fail init, with the exception class in the logged error
        // and the SDK left uninitialized.
        events.InitFacebookSDK("", "token", false);
        assertTrue(logged("初始化失败:-->Error Info:com.facebook.FacebookException") && !FacebookSdk.isInitialized());
        events.InitFacebookSDK("123", "token", false);
        assertEquals("token", FacebookSdk.getClientToken());
        // The token is expected to be masked in the log while getClientToken returns it whole.
        assertTrue(FacebookSdk.isInitialized() && logged("ApplicationId: 123") && logged("ClientToken: ***")
                && logged("AutoLogAppEventsEnabled: true") && logged("AdvertiserIDCollectionEnabled: true"));
    }

    @Test
    public void eventsAreSentAfterInitAndLoggedInBetaOnly() {
        // a is sent before init and b before beta logging is turned on again, so of the three only
        // c's event line is expected.
        events.FacebookSendEvent("a", "id", "1");
        events.InitFacebookSDK("123", "token", false);
        events.FacebookSendEvent("b", "id", "2");
        events.EnableBetaLog(true);
        events.FacebookSendEvent("c", "id", "3");
        assertTrue(logged("未初始化") && !logged("Event: a") && !logged("Event: b") && logged("Event: c, valueToSum: null, id=3"));
    }

    @Test
    public void purchaseIsLogged() {
        events.FacebookSendPurchase();
        // A purchase of 54.23 USD is expected, although no amount is passed in.
        assertTrue(logged("Event: fb_mobile_purchase, valueToSum: 54.23") && logged("fb_currency=USD"));
    }

    @Test
    public void shareLinkSharesTheLink() {
        // Empty and null links should start nothing; the first read consumes the only intent, so
        // the second finds none.
        facebookShare.GetInstance().ShareLink("");
        facebookShare.GetInstance().ShareLink(null);
        facebookShare.GetInstance().ShareLink("https://a.b/c");
        assertEquals("https://a.b/c", shadowOf(UnityPlayer.currentActivity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(UnityPlayer.currentActivity).getNextStartedActivity());
    }

    @Test
    public void invokeMethodCallsUnity() {
        events.InvokeMethod();
        assertTrue(logged("UnitySendMessage called"));
    }
}
