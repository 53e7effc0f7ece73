/*
 * Keeps a weak reference to the most recently created, started or resumed activity, and attaches
 * the shared foreground observer to the process lifecycle. register must run before
 * currentActivity or withActivity yield anything; until then the reference is empty and
 * withActivity does nothing. Both registrations take effect only when the application context is
 * an Application.
 */
package nl.garnolin.mcdpg.amalia.core.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

internal object AmaliaLifecycle {

    /**
     * Weak so a finished activity can still be collected; pause, stop and destroy do not clear it,
     * so get() can return an activity that is no longer in front.
     */
    var currentActivity = WeakReference<Activity>(null)
        private set

    private fun registerActivityLifecycle(context: Context) {
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {}
        }
        (context as? Application)?.registerActivityLifecycleCallbacks(callbacks)
    }

    private fun registerAppLifecycle(context: Context) {
        if (context is Application) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(AmaliaAppLifecycleObserver.getInstance())
        }
    }

    fun register(context: Context) {
        val ctx = context.applicationContext
        registerActivityLifecycle(ctx)
        registerAppLifecycle(ctx)
    }

    inline fun withActivity(block: (Activity) -> Unit) {
        currentActivity.get()?.let(block)
    }
}
