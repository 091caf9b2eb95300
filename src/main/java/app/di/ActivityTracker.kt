/*
 * Counts started activities to tell when the app enters and leaves the foreground, then starts or
 * ends a session through the DataManager; until setDataManager is called, those calls are skipped.
 */
package app.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import analytics.events.AppOpened
import com.welleno.android.core.data.DataManager

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Keyed by each activity's toString, so a start and its matching stop must give the same
     * string for removal to work.
     */
    private var startedActivities = mutableListOf<String>()
    private var dataManager : DataManager? = null
    private var started = false
    private var hasStopped = false

    private fun isTestActivity(activity : Activity): Boolean {
        return activity.toString().startsWith("androidx.test")
    }

    fun setDataManager(dataManager : DataManager) {
        this.dataManager = dataManager
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}

    override fun onActivityStarted(activity: Activity) {
        if (isTestActivity(activity)) return
        startedActivities.add(activity.toString())
        // Only the first start after every tracked activity has stopped opens a session; later
        // starts just join the list.
        if (!started) {
            dataManager?.syncUserData()
            dataManager?.startSession()
            started = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (isTestActivity(activity)) return
        startedActivities.remove(activity.toString())
        if (startedActivities.isEmpty()) {
            dataManager?.stopPolling()
            // isCold is true only the first time the list empties, since hasStopped is never
            // reset.
            dataManager?.trackEvent(AppOpened(isCold = !hasStopped))
            hasStopped = true
            started = false
            dataManager?.clearNonPersistedPreferences()
        }
    }
}
