/*
 * Reads the account once and picks which notices the foreground view should show. An unsupported
 * OS shows its own notice and stops all other checks. Otherwise the version check runs first and
 * the maintenance check after it, so both may show. A version below the minimum forces an upgrade;
 * below the recommended version it prompts, unless the user ignored that same recommended version
 * earlier on the same day.
 */
package app.ui.notice

import android.content.Context
import app.ui.base.BasePresenter
import app.util.DateFormats
import app.util.formatIsoOrEmpty
import app.util.getVersionCode
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import logging.Logger
import org.joda.time.DateTime

class UpdatePromptPresenter constructor(
    private val context: Context,
    private val dataManager: DataManager
) : BasePresenter<ForegroundApplication>() {
    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun unbindView() {
        super.unbindView()
        // After dispose, the container disposes anything added to it at once, so a later
        // loadAccount on this instance will never deliver.
        disposables.dispose()
    }

    private fun checkVersion(account: Account) {
        val versionCode = context.getVersionCode()

        // A missing recommendation becomes 0, which can never exceed a version code that passes
        // the check below.
        val recommendedVersion = account.recommendedClientVersion ?: 0
        // A version code of 0 or below skips every version check, but handleAccount still runs the
        // maintenance check.
        if (versionCode <= 0) {
            Logger.log.warn("Version too small")
            return
        }

        // check if we must force them to upgrade
        val minimumVersion = account.minimumClientVersion ?: 0
        // For example, version 40 with minimum 42 shows the forced upgrade and never looks at the
        // recommended version.
        if (versionCode < minimumVersion) {
            // force upgrade
            Logger.log.debug("User must upgrade")
            view?.showUpgrade()
            return
        }

        if (versionCode < recommendedVersion) {

            val lastSync = dataManager.lastIgnoredRecommendedVersionTime
            val from = DateTime.now()
            // If the last ignore was not today, the prompt shows again whatever version was
            // ignored.
            if (!DateFormats.isSameDay(lastSync, from)) {
                Logger.log.debug("User ignored at least yesterday, let's re-prompt")
                view?.showUpdatePrompt(recommendedVersion)
                // they ignored it at some point
                return
            }

            // Same day, different version: the prompt shows. Same day and same version: nothing is
            // shown.
            if (dataManager.lastIgnoredRecommendedVersion != recommendedVersion) {
                Logger.log.debug("User hasn't ignored this version, let's prompt")
                // this is a different upgrade
                view?.showUpdatePrompt(recommendedVersion)
                return
            }
        } else {
            Logger.log.debug("Up-to-date")
        }
    }

    private fun handleAccount(account: Account) {
        // An unsupported OS skips both the version and the maintenance checks.
        if (!account.isOsVersionSupported()) {
            view?.showOsUnsupported()
            return
        }
        checkVersion(account)
        checkMaintenanceWindow(account)
    }

    private fun checkMaintenanceWindow(account: Account) {
        val maintenanceFrom = account.scheduledMaintenanceFrom
        val maintenanceTo = account.scheduledMaintenanceTo
        if (maintenanceFrom == null || maintenanceTo == null) {
            return
        }

        // The window is announced only while its start is in the future and its ISO-formatted
        // start differs from the one the user last acknowledged.
        val next = maintenanceFrom.isAfterNow() && dataManager.lastAcknowledgedMaintenanceWindow != formatIsoOrEmpty(maintenanceFrom)
        if (next) {
            view?.showMaintenanceWindow(maintenanceFrom, maintenanceTo)
        } else if (!maintenanceTo.isBeforeNow() && maintenanceFrom.isBeforeNow()) {
            maintenanceTo.isAfterNow()
        }
    }

    fun loadAccount() {
        // With no view attached, no subscription is made.
        if (!isViewAttached) return
        disposables.add(
            dataManager.observeAccount()
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { account -> handleAccount(account) },
                    { throwable -> Logger.log.error(throwable,"Error getting account") }
                )
        )
    }
}
