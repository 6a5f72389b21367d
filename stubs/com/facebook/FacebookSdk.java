// Stand-in: the Facebook SDK's settings.
package com.facebook;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class FacebookSdk {
    private static String applicationId, clientToken;
    private static boolean initialized, debugEnabled, autoLogAppEventsEnabled, advertiserIDCollectionEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = new HashSet<>();

    /**
     * Only checks the id and flags success; the real method also keeps the context and reads
     * manifest settings.
     */
    public static void sdkInitialize(Context context) {
        if (applicationId == null || applicationId.isEmpty()) throw new FacebookException("No application id set");
        initialized = true;
    }
    public static boolean isInitialized() { return initialized; }
    public static void setApplicationId(String id) { applicationId = id; }
    public static String getApplicationId() { return applicationId; }
    public static void setClientToken(String token) { clientToken = token; }
    public static String getClientToken() { return clientToken; }
    public static void setAdvertiserIDCollectionEnabled(boolean on) { advertiserIDCollectionEnabled = on; }
    public static boolean getAdvertiserIDCollectionEnabled() { return advertiserIDCollectionEnabled; }
    public static void setAutoLogAppEventsEnabled(boolean on) { autoLogAppEventsEnabled = on; }
    public static boolean getAutoLogAppEventsEnabled() { return autoLogAppEventsEnabled; }
    /**
     * Fixed here; the real one follows the app's setting.
     */
    public static boolean getAutoInitEnabled() { return true; }
    public static void setIsDebugEnabled(boolean on) { debugEnabled = on; }
    public static void addLoggingBehavior(LoggingBehavior behavior) { loggingBehaviors.add(behavior); }

    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return debugEnabled && loggingBehaviors.contains(behavior);
    }
}
