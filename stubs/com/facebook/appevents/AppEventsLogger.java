// Stand-in: the Facebook SDK's event logger: it logs the events.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

public class AppEventsLogger {
    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) throw new FacebookException("The SDK is not initialized");
    }

    public static AppEventsLogger newLogger(Context context) { return new AppEventsLogger(); }

    public void logEvent(String eventName, Bundle parameters) { log(eventName, null, parameters); }

    public void logEvent(String eventName, double valueToSum, Bundle parameters) { log(eventName, valueToSum, parameters); }

    private void log(String eventName, Double valueToSum, Bundle parameters) {
        // Only writes to the log with debug APP_EVENTS on; the real logger queues events for
        // upload.
        if (!FacebookSdk.isLoggingBehaviorEnabled(LoggingBehavior.APP_EVENTS)) return;
        StringBuilder text = new StringBuilder("Event: " + eventName + ", valueToSum: " + valueToSum);
        for (String key : parameters.keySet()) text.append(", ").append(key).append('=').append(parameters.get(key));
        Log.d("AppEvents", text.toString());
    }
}
