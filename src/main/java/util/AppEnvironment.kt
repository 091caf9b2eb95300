package util

import android.content.Context
import app.util.getBuildConfigApplication

/**
 * What the running build allows, read from the app's Application.
 */
class AppEnvironment private constructor(private val context: Context) {

    /**
     * Crashes are reported from production builds only.
     */
    fun isCrashReportingEnabled(): Boolean = context.getBuildConfigApplication().isProductionBuild

    companion object {
        fun from(context: Context) = AppEnvironment(context.applicationContext)
    }
}
