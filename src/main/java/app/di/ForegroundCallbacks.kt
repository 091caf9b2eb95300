/*
 * Reports foreground changes to the supplied callback from resume and pause only; every other
 * lifecycle event is ignored.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ForegroundCallbacks(private val onForegroundChanged: (Boolean) -> Unit) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) {
        onForegroundChanged(true)
    }

    /**
     * Fires for each activity, so moving between two activities can report false and then true in
     * quick succession.
     */
    override fun onActivityPaused(activity: Activity) {
        onForegroundChanged(false)
    }

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
