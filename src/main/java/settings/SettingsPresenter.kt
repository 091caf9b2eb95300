/*
 * Drives the settings screen by reading account, notification-token and app-version data and
 * pushing it to the attached SettingsView. logout and loadSettings return early unless a view is
 * attached; their subscriptions deliver on the main thread and are held in one
 * CompositeDisposable, which detach clears before the base detach runs. observeFcmToken and
 * showAppVersion run synchronously and reach the view only through its nullable reference.
 */
package settings

import logging.Logger
import android.content.Context
import android.content.pm.PackageManager
import app.di.ResourceIds
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Flowable
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy

class SettingsPresenter(private val dataManager: DataManager): BasePresenter<SettingsView>() {

    private val disposables = CompositeDisposable()

    fun logout() {
        if (!isAttached) return

        // Both outcomes are only logged; nothing here is sent to the view.
        disposables.add(dataManager.logout()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                        onError = { Logger.log.debug("Logout failed, will return to login screen")},
                        onNext = { Logger.log.info("Logged out, will return to login screen")}
                ))
    }

    fun observeFcmToken() {
        (dataManager.notificationKey ?: "NO_FCM_TOKEN").let { token ->
            if (token == "NO_FCM_TOKEN") {
                view?.showTokenRefreshing()
            } else {
                view?.hideTokenWarning()
            }
        }
    }

    override fun detach() {
        disposables.clear()
        super.detach()
    }

    fun loadSettings() {
        if (!isAttached) return

        // The contacts flag is read once, when loadSettings runs, so each new account emission is
        // paired with that same value.
        disposables.add(Flowables.combineLatest(
                dataManager.observeAccount(),
                Flowable.just(dataManager.isReportContactsEnabled))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy (
                    onError = {
                        Logger.log.error(it, "Settings error")
                        view?.showMessage(dataManager.context.getString(ResourceIds.settingsError))
                    },
                    onNext = { view?.showAccount(it.first, it.second) }
        ))
    }

    fun showAppVersion(context: Context){
        val manager = context.packageManager
        try {
            val info = manager.getPackageInfo(context.packageName, 0)
            // For example, versionName "2.1" and versionCode 45 are shown as "2.1 (45)".
            view?.showVersion("${info.versionName} (${info.versionCode})")
        } catch (exception: PackageManager.NameNotFoundException) {
            Logger.log.warn(exception, "Couldn't find our own package :(")
            view?.showMessage("Error getting version")
        }
    }
}
