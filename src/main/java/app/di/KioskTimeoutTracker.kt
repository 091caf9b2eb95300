/*
 * Logs the user out in kiosk mode after a period without interaction, but only while offline is
 * allowed and kiosk mode is enabled. On resume it starts a two-second timer on the main thread and
 * also checks right away. A timeout found on resume covers the screen with a splash view and logs
 * out at once. A timeout found by the timer instead posts a dismiss action whose callback resets
 * the interaction time and restarts the timer. On pause the timer stops and the pause time is
 * saved as the last kiosk touch, and attach must be called before any of this runs.
 */
package app.di

import logging.Logger
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import app.action.DismissAction
import app.util.isTimedOut
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.ui.base.action.LogoutAction
import extensions.setSecureFlag
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime

class KioskTimeoutTracker : Application.ActivityLifecycleCallbacks {
    private var dataManager: DataManager? = null
    private var rxEventBus: EventBus? = null
    /**
     * Stays null until the first resume, which seeds it from the saved kiosk touch time or from
     * now; after that, only resetLastInteraction changes it.
     */
    private var lastInteraction: DateTime? = null

    private var timerSubscription: Disposable? = null

    private fun showSplashView(activity: Activity) {
        Logger.instance.log("Adding splash view")

        val rootView = activity.window.findViewById<ViewGroup>(android.R.id.content)
        if (rootView != null) {
            val splashScreen = LayoutInflater.from(activity)
                    .inflate(ResourceIds2.splashView, rootView, false)
            rootView.addView(splashScreen)
        }
    }

    private fun isTimedOut(): Boolean {
        Logger.instance.log("Evaluating timeout parameters")

        // With no recorded interaction this returns false, so nothing times out.
        return lastInteraction?.isTimedOut(dataManager?.kioskModeTimeout) ?: false
    }

    private fun recordLastInteraction() {
        if (lastInteraction == null) {
            lastInteraction = dataManager?.kioskModeLastTouch ?: DateTime.now()
            Logger.instance.log("Last interaction is : ${DateTimeConverter.dateToTimestamp(lastInteraction)}")
        }
    }

    private fun logout() {
        Logger.instance.log("Logging out... Last interaction is : ${DateTimeConverter.dateToTimestamp(lastInteraction)}")

        rxEventBus?.post(LogoutAction.UserLogoutAction)
    }

    private fun checkLogoutOnResume(activity: Activity) {
        Logger.instance.log("Checking if we should log straight out")

        if (isTimedOut()) {
            showSplashView(activity)
            handleTimeout(false)
        }
    }

    /**
     * The timer is stopped before either path so a tick cannot fire again while the dialog is
     * shown or the logout runs.
     */
    private fun handleTimeout(logoutDialog: Boolean) {
        stopKioskTimer()

        if (logoutDialog) {
            showLogoutDialog()
        } else {
            logout()
        }
    }

    private fun showLogoutDialog() {
        Logger.instance.log("Showing logout dialog... Last interaction is : ${DateTimeConverter.dateToTimestamp(lastInteraction)}")

        rxEventBus?.post(DismissAction(::resetTimer))
    }

    private fun resetTimer() {
        resetLastInteraction()
        startKioskTimer()
    }

    private fun startKioskTimer() {
        // Cancel any existing timers.
        timerSubscription?.dispose()

        // Ticks are posted to the main looper so timeout checks run on the main thread; the tick
        // value itself is ignored.
        timerSubscription = Observable.interval(2, TimeUnit.SECONDS)
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe {
                    checkTimeoutTick(it)
                }

        Logger.instance.log("Started kiosk timer")
    }

    private fun checkTimeoutTick(l: Long) {
        if (isTimedOut()) {
            handleTimeout(true)
        }
    }

    private fun stopKioskTimer() {
        // Pause events from the timer.
        timerSubscription?.dispose()
        Logger.instance.log("Paused kiosk timer")
    }

    fun attach(dataManager: DataManager, rxEventBus: EventBus) {
        this.dataManager = dataManager
        this.rxEventBus = rxEventBus
    }

    /**
     * Set last interaction to now.
     */
    fun resetLastInteraction() {
        lastInteraction = DateTime.now()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {
        // The saved time is read back only when lastInteraction is still null, as in a new tracker
        // instance.
        if (dataManager?.isOfflineAllowed() == true && dataManager?.kioskModeEnabled == true) {
            stopKioskTimer()
            dataManager?.setKioskModeLastTouch(DateTime.now())

            activity.window.setSecureFlag(true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (dataManager?.isOfflineAllowed() == true && dataManager?.kioskModeEnabled == true) {
            activity.window.setSecureFlag(false)

            // The timer is started before the check, and the check stops it again if the session
            // has already timed out.
            startKioskTimer()
            recordLastInteraction()
            checkLogoutOnResume(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}
}
