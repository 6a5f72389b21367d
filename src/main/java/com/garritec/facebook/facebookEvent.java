/*
 * Bridges a Unity Android game to the Facebook SDK's app event logging. InitFacebookSDK stores the
 * app id and client token, configures and starts the SDK when it is not yet initialized, activates
 * app event tracking on the Unity Activity's Application, and sets debug logging from its flag.
 * FacebookSendEvent then logs single key/value events, but only once the SDK reports itself
 * initialized. Each SDK call finds the current Unity Activity by reflection, and GetInstance hands
 * out one shared object.
 */
package com.garritec.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Facebook 打点事件管理类
 */
public class facebookEvent {
    private String facebookAppid;
    private String clientToken;
    private static facebookEvent _insatance=null;
    /**
     * Tag used for every Log call in this class.
     */
    private String FacebookSDKTag = "FacebookSDK=>";
    public facebookEvent() {

    }


    /**
     * Creates the shared instance lazily on the first call; every later call returns that same
     * object.
     */
    public static facebookEvent GetInstance(){
        if (_insatance==null){
            _insatance = new facebookEvent();
        }
        return _insatance;
    }

    // 通过反射获取 Unity 当前的 Activity，失败时返回 null
    public Activity GetUnityActivity() {
        try {
            Class<?> unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            // Reads Unity's static currentActivity field; for a static field the object passed to
            // get is ignored.
            return (Activity) unityPlayer.getDeclaredField("currentActivity").get(unityPlayer);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            // Returns null when Unity's player class or its field is absent. Callers that call
            // getApplication() on this result then throw NullPointerException, which
            // InitFacebookSDK catches and logs.
            return null;
        }

    }

    // Facebook SDK初始化
    public void InitFacebookSDK(String appid,String clientToken,boolean openLog) {
        try {
            Log.d(FacebookSDKTag,"开始初始化");
            facebookAppid=appid;
            Log.d(FacebookSDKTag,"Facebook ID："+facebookAppid);
            this.clientToken  = clientToken;
            // Logs only whether a token was given, printing *** in place of its value, or null
            // when absent.
            Log.d(FacebookSDKTag,"Facebook ClientToken："+ (this.clientToken != null ? "***" : null));

            // When the SDK is already initialized, the passed id and token are not applied to it;
            // only app activation is repeated.
            if (FacebookSdk.isInitialized()){
                AppEventsLogger.activateApp(GetUnityActivity().getApplication());
                Log.d(FacebookSDKTag,"Facebook 是否初始化："+FacebookSdk.isInitialized());
            }else {
                // Id, token and collection flags are set before sdkInitialize runs at the end of
                // this branch.
                FacebookSdk.setApplicationId(facebookAppid);
                FacebookSdk.setClientToken(this.clientToken);
                FacebookSdk.setAdvertiserIDCollectionEnabled(true);
                FacebookSdk.setAutoLogAppEventsEnabled(true);
                FacebookSdk.sdkInitialize(GetUnityActivity());
                AppEventsLogger.activateApp(GetUnityActivity().getApplication());
                Log.d(FacebookSDKTag,"Facebook 是否初始化: "+FacebookSdk.isInitialized());
            }
            // Runs in both branches, after initialization, so debug logging follows openLog either
            // way.
            EnableBetaLog(openLog);
            Log.d(FacebookSDKTag,"Facebook  ApplicationId: "+FacebookSdk.getApplicationId());
            Log.d(FacebookSDKTag,"Facebook: ClientToken: "+(FacebookSdk.getClientToken() != null ? "***" : null));
            Log.d(FacebookSDKTag,"Facebook AutoLogAppEventsEnabled: "+FacebookSdk.getAutoLogAppEventsEnabled());
            Log.d(FacebookSDKTag,"Facebook AutoInitEnabled: "+FacebookSdk.getAutoInitEnabled());
            Log.d(FacebookSDKTag,"Facebook AdvertiserIDCollectionEnabled: "+FacebookSdk.getAdvertiserIDCollectionEnabled());
        } catch (Exception ex) {
            Log.e(FacebookSDKTag,"Facebook 初始化失败:"+facebookAppid+"-->Error Info:"+ex);
        }
    }
    // 开发模式中开启后可以查看Facebook 打点日志
    public void EnableBetaLog(boolean isDebug){
        FacebookSdk.setIsDebugEnabled(isDebug);
        // APP_EVENTS logging is added on every call, whatever isDebug is.
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }


    public void FacebookSendEvent(String eventName,String eventKey,String eventValue){
        // Events sent before initialization are dropped, not queued.
        if (!FacebookSdk.isInitialized()){
            Log.d(FacebookSDKTag,"Facebook 未初始化就调用打点事件，已返回，正在自动初始化");
            return;
        }

        String eventContent = " eventName:"+eventName+"   eventKey: "+eventKey+"  eventValue: "+eventValue;
        Log.d(FacebookSDKTag,eventContent);
        // Creates a new logger for each event, bound to the current Unity Activity.
        AppEventsLogger appEventsLogger = AppEventsLogger.newLogger(GetUnityActivity());
        Bundle bundle= new Bundle();
        // Each event carries exactly one parameter; for example ("level_up", "level", "5") logs
        // level_up with {level: "5"}.
        bundle.putString(eventKey,eventValue);
        appEventsLogger.logEvent(eventName,bundle);
    }

    public void FacebookSendPurchase(){
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("fb_content_type", "product");
        params.putString("fb_content", "[{\"id\": \"1234\", \"quantity\": 2}, {\"id\": \"5678\", \"quantity\": 1}]");
        AppEventsLogger logger = AppEventsLogger.newLogger(GetUnityActivity());
        logger.logEvent("fb_mobile_purchase", 54.23,  params);

    }

    public void InvokeMethod(){
        try {
            Class<?> unityplayer = Class.forName("com.unity3d.player.UnityPlayer");
            Method method = unityplayer.getMethod("UnitySendMessage");
            method.invoke(unityplayer);

        } catch ( ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {

        }
    }
}
