// Stand-in for jenzz Android-AppState (com.jenzz:appstate), not served: counts started activities to tell
// foreground from background and tells the listeners.
package com.jenzz.appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the 0-to-1 and 1-to-0 changes in the started count notify listeners, each over a copy of
 * the list so a listener may unregister during the call.
 */
public final class AppState implements Application.ActivityLifecycleCallbacks {

    private static AppState instance;

    private final List<AppStateListener> listeners = new ArrayList<>();
    private int started;

    private AppState(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    public static AppState getInstance(Application application) {
        if (instance == null) instance = new AppState(application);
        return instance;
    }

    public void addListener(AppStateListener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppStateListener listener) {
        listeners.remove(listener);
    }

    public boolean isAppInForeground() {
        return started > 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) for (AppStateListener l : new ArrayList<>(listeners)) l.onAppDidEnterForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) for (AppStateListener l : new ArrayList<>(listeners)) l.onAppDidEnterBackground();
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
