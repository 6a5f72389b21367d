/*
 * Relays the activity lifecycle once registered with registerActivityLifecycleCallbacks: a resume
 * records the activity in ActivityProvider and then goes to every registered LifecycleListener,
 * and a pause clears that record. The copy-on-write list lets listeners register or unregister
 * during the loop, which keeps iterating the snapshot it started with.
 */
package com.ironsource.adqualitysdk.sdk.viewtracking;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ActivityLifecycleHub implements Application.ActivityLifecycleCallbacks {
    private static final ActivityLifecycleHub INSTANCE = new ActivityLifecycleHub();
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static ActivityLifecycleHub getInstance() {
        return INSTANCE;
    }

    public void register(LifecycleListener listener) {
        listeners.add(listener);
    }

    public void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Recorded before the listeners run, so they already see it through getCurrentActivity.
        ActivityProvider.getInstance().current = activity;
        for (LifecycleListener listener : listeners) listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        ActivityProvider provider = ActivityProvider.getInstance();
        // Compared by identity, so a late pause from an older activity leaves a newer one's record
        // in place.
        if (provider.current == activity) provider.current = null;
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
