// Stand-in: the Facebook SDK's share dialog: it opens the system share.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public enum Mode { AUTOMATIC }

    private final Activity activity;

    public ShareDialog(Activity activity) { this.activity = activity; }

    public void registerCallback(CallbackManager manager, FacebookCallback<Sharer.Result> callback) { }

    /**
     * Starts a plain send intent; the real dialog shows Facebook's share UI.
     */
    public void show(ShareLinkContent content, Mode mode) {
        activity.startActivity(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, content.getContentUrl().toString()));
    }
}
