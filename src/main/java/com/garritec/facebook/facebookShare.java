/*
 * Opens Facebook's share dialog for a link from a Unity Android game. GetInstance hands out one
 * shared object. ShareLink ignores null or empty URLs, wraps the URL in link content, builds a
 * ShareDialog on the Unity Activity found by reflection, registers callbacks that log success,
 * cancel or error, and then shows the dialog.
 */
package com.garritec.facebook;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook 分享管理类
 */
public class facebookShare {
    /**
     * Holds the shared instance that GetInstance creates on its first call.
     */
    private static facebookShare _insatance = null;

    public static facebookShare GetInstance() {
        if (_insatance == null) {
            _insatance = new facebookShare();
        }
        return _insatance;
    }

    public facebookShare() {

    }
    // 通过反射获取 Unity 当前的 Activity，失败时返回 null
    public Activity GetUnityActivity() {
        try {
            Class<?> unityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            return (Activity) unityPlayer.getDeclaredField("currentActivity").get(unityPlayer);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchFieldException e) {
            return null;
        }

    }


    public void ShareLink(String shareUrl) {
        // A null or empty URL returns without logging or showing anything.
        if ((shareUrl != null) && (!shareUrl.isEmpty())) {
            Uri url = Uri.parse(shareUrl);
            Log.d("Facebook Share", "开始分享URL:" + url);
            CallbackManager callbackManager = CallbackManager.Factory.create();
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(url)
                    .build();
            // The dialog is tied to Unity's current Activity, which comes back as null when
            // Unity's player class is absent.
            ShareDialog shareDialog = new ShareDialog(GetUnityActivity());
            shareDialog.registerCallback(
                    callbackManager,
                    new FacebookCallback<Sharer.Result>() {
                        @Override
                        public void onSuccess(Sharer.Result result) {
                            Log.d("Facebook Share", "分享成功");
                        }

                        @Override
                        public void onCancel() {
                            Log.d("Facebook Share", "分享取消");
                        }

                        @Override
                        public void onError(FacebookException e) {
                            // Errors are logged at debug level, the same as success and cancel.
                            Log.d("Facebook Share", "分享失败：" + e.toString());
                        }
                    });

            // AUTOMATIC mode lets the SDK pick how the dialog is presented on this device.
            shareDialog.show(content, ShareDialog.Mode.AUTOMATIC);
        }
    }
}
