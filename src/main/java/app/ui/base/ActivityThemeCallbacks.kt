/*
 * Applies a per-activity theme read from the activity's manifest meta-data under "themeoverride".
 * This happens when a BaseActivity is created, and every other lifecycle callback does nothing.
 */
package app.ui.base

import timber.log.Timber
import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.os.Bundle
import com.welleno.android.core.ui.ErrorStringIds
import com.welleno.android.core.ui.base.activity.BaseActivity

class ActivityThemeCallbacks: Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        try {
            if (activity is BaseActivity) {

                val pm = activity.packageManager
                val app = activity.componentName
                val info = pm.getActivityInfo(app, PackageManager.GET_META_DATA)
                // If metaData is null, the elvis yields ErrorStringIds.errorOne. If the bundle
                // exists but lacks the key, getInt falls back to ErrorStringIds.errorEleven.
                val theme = info.metaData?.getInt("themeoverride", ErrorStringIds.errorEleven)
                    ?: ErrorStringIds.errorOne
                activity.setTheme(theme)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.Forest.e(e, "Error finding own package")
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }
}
