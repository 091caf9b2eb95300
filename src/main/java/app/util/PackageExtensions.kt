package app.util

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri

import androidx.fragment.app.Fragment

/**
 * Helps you set a component on or off.
 */
fun Context.setComponentEnabled(
  component: ComponentName,
  enabled: Boolean
) {
  try {
    // DONT_KILL_APP keeps the app process running after the change.
    packageManager.setComponentEnabledSetting(
      component,
      if (enabled) {
        PackageManager.COMPONENT_ENABLED_STATE_ENABLED
      } else {
        PackageManager.COMPONENT_ENABLED_STATE_DISABLED
      },
      PackageManager.DONT_KILL_APP
    )
  } catch (e: IllegalArgumentException) {
    // Unknown components and test environments end here; the error is logged, never thrown.
    Logger.log.error(e, "Didn't enable component as it doesn't exist, are you running in test?")
  } catch (e: NullPointerException) {
    Logger.log.error(e, "Didn't enable component as it doesn't exist, are you running in test?")
  }
}

/**
 * The application of a [Context] may be null depending on the context you have.
 * Returns this or throws an [IllegalStateException] because a null application context might
 * be (unexpectedly) null.
 */
fun Context.getNonNullAppContext(): Context = applicationContext
  ?: throw IllegalStateException("Application Context shouldn't be null")

/**
 * The context of a [Fragment] may be null depending on the [Fragment] you have.
 * Returns this or throws an [IllegalStateException] because a null context might
 * be (unexpectedly) null.
 */
fun Fragment.getNonNullFragmentContext(): Context = context ?: throw IllegalStateException("Context shouldn't be null")

/**
 * Returns the version code for the application
 */
fun Context.getVersionCode(): Long {
  var code: Long

  try {
    // Flag 0 asks for no extra package details, only the version fields.
    val info = packageManager.getPackageInfo(packageName, 0)

    // longVersionCode exists from Pie and includes versionCodeMajor in the high 32 bits; older
    // versions only have the int versionCode.
    code = if (AndroidVersion.atLeastPie()) {
      // Only a log line; the returned value is longVersionCode.
      Logger.log.debug("version code ${info.baseRevisionCode}")
      info.longVersionCode
    } else {
      info.versionCode.toLong()
    }
  } catch (e: PackageManager.NameNotFoundException) {
    Logger.log.error(e, "Error getting package name")
    // 0 marks a failed lookup.
    code = 0
  }

  return code
}

/**
 * Returns if the given [ComponentName] is enabled
 */
fun Context.isComponentEnabled(component: ComponentName): Boolean {
  try {
    val activeActivityStatus = packageManager.getComponentEnabledSetting(component)
    // DEFAULT means never changed at runtime and counts as enabled here, whatever the manifest
    // declares.
    return activeActivityStatus == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
      activeActivityStatus == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
  } catch (e: IllegalArgumentException) {
    Logger.log.error(e, "wasn't able to get component state")
  } catch (e: NullPointerException) {
    Logger.log.error(e, "Component was null, are you running in test?")
  }
  // Also reached after either caught exception.
  return false
}

/**
 * Returns whether the app is in landscape
 */
fun Context.isLandscape(): Boolean = resources.configuration.isLandscapeConfig()

/**
 * Returns whether the app is in landscape
 */
fun Configuration.isLandscapeConfig(): Boolean = this.orientation == Configuration.ORIENTATION_LANDSCAPE

/**
 * Returns whether the app is in portrait
 */
fun Context.isPortrait(): Boolean = resources.configuration.isPortraitConfig()

/**
 * Returns whether the app is in portrait
 */
fun Configuration.isPortraitConfig(): Boolean = this.orientation == Configuration.ORIENTATION_PORTRAIT

/**
 * Opens the Play Store page of an app, falling back to the web page. The optional packageName is needed to pick a different app.
 */
fun Context.openPlayStore(packageName: String = this.packageName) {
  try {
    // Throws ActivityNotFoundException when no app handles the market: scheme.
    this.startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse("market://details?id=$packageName") })
  } catch (e: ActivityNotFoundException) {
    Logger.log.error(e, "Unable to open Playstore link directly, falling back to web")
    // Not caught, so an exception from this second start reaches the caller.
    startActivity(Intent(Intent.ACTION_VIEW).apply {
      data = Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
    })
  }
}
