/*
 * Gives the session and account managers that implement it default behaviour for switching
 * accounts, pausing and resuming the service client, and logging out. switchAccountTo runs the
 * account change on the io scheduler, paired with a minimum-duration timer, while a full-screen
 * notice is shown; its outcome is handled on the main thread. logout calls the remote logout
 * first, marks the app as logging out, and then either switches to the next account or asks for
 * navigation to login. Implementers supply setLoggingOut, resetAccountSwitch, clearAccountData and
 * every inherited member used here.
 */
package com.welleno.android.core.data

import android.annotation.SuppressLint

import analytics.events.LogoutAccountEvent
import analytics.events.SwitchedAccountEvent
import analytics.events.SwitchingAccountEvent

import com.welleno.android.core.data.managers.AccountManager
import com.welleno.android.core.data.managers.AppSettingsManager
import com.welleno.android.core.data.managers.EnvironmentManager
import com.welleno.android.core.data.managers.FileUploadManager
import com.welleno.android.core.data.managers.SessionManager
import com.welleno.android.core.data.model.ui.AccountState
import com.welleno.android.core.data.model.ui.LoggedOut
import com.welleno.android.core.data.model.ui.base.action.LogoutAction
import com.welleno.android.core.data.model.ui.base.action.LogoutProgressAction
import com.welleno.android.core.data.model.ui.base.action.RestartMainActivity
import com.welleno.android.core.data.model.ui.notice.FullScreenNoticeAction
import com.welleno.android.core.data.model.ui.notice.NoticeUiModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import logging.Logger

import app.work.WorkScheduler

import java.util.concurrent.TimeUnit

interface AccountSessionManager : SessionManager, AccountManager, EnvironmentManager, WorkScheduler, AppSettingsManager,
    FileUploadManager {

    fun setLoggingOut(loggingOut: Boolean)

    fun resetAccountSwitch()

    fun clearAccountData()

    /**
     * Clears non-persisted preferences, cancels all scheduled work and pauses the interceptors.
     * reconnectServiceClient undoes only the interceptor pause.
     */
    fun endSession() {
        clearNonPersistedPreferences()
        cancelAll()
        serviceClient.pauseInterceptors()
    }

    fun reconnectServiceClient() {
        serviceClient.resumeInterceptors()
    }

    /**
     * Switch to the given account
     *
     * A full screen notice is shown while the switch runs. The switch completes once both the account has been
     * switched and the configured delay has passed.
     */
    @SuppressLint("CheckResult")
    fun switchAccountTo(
        state: AccountState,
        showRestartAndFlush: Boolean = true,
        onComplete: (() -> Unit)? = null
    ) {
        trackEvent(SwitchingAccountEvent.INSTANCE)

        resetAccountSwitch()

        // minimum duration of the switch
        val accountSwitchDelay = context.resources.getInteger(R.integer.account_switch_delay).toLong()

        // The deferred observable does nothing until the zip below subscribes, so building it here
        // has no side effects.
        val switchCredentials = switchAccount(state)

        // The timer emits once after the delay. zip emits only when both sources have emitted, so
        // the switch takes at least this long. For example, a 300 ms switch with a 1000 ms delay
        // reaches onNext at about 1000 ms.
        val accountSwitchDelTimer = Observable.timer(accountSwitchDelay, TimeUnit.MILLISECONDS)

        val onSubscribed = { _: Disposable ->
            rxEventBus.post(
                FullScreenNoticeAction.Show(
                    NoticeUiModel.accountSwitch(
                        context,
                        state.organisationName
                    )
                )
            )
        }
    
        // On error, only the non-dismissible notice is hidden. No restart is posted and onComplete
        // is not called.
        Observables.zip(
            switchCredentials,
            accountSwitchDelTimer
        ).subscribeOn(Schedulers.io())
            .doOnSubscribe(onSubscribed)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    trackEvent(SwitchedAccountEvent.INSTANCE)

                    if (showRestartAndFlush) {
                        // When showRestartAndFlush is false, the restart is skipped but onComplete
                        // still runs.
                        rxEventBus.post(RestartMainActivity(state.organisationName))
                    }

                    onComplete?.invoke()
                }, onError = {
                    rxEventBus.post(FullScreenNoticeAction.HideNonDismissible)
                }
            )
    }

    /**
     * The order inside the transaction matters. The active account is set before its data is
     * cleared, and the token is cleared only after the environment has changed.
     */
    private fun switchAccount(state: AccountState) = Observable.defer {
        Logger.log("Setting current account ${state.accountName}")

        runInTransaction {
            setActiveAccountId(state.accountId)

            clearAccountData()

            environment = state.configIdentifier

            // Once the environment has changed, invalidate the current token
            securityHelper.clearToken()
        }

        // Interceptors resume after the transaction, so the conversation reload that follows goes
        // through them.
        serviceClient.resumeInterceptors()

        // Reload the conversation data for the new account
        loadConversationData()
    }.subscribeOn(Schedulers.io())

    /**
     * Log out of the current account
     *
     * If another account is available the user is switched to it. Otherwise the user is sent to the login screen
     * when [forceNavigation] is set.
     */
    fun logout(forceNavigation: Boolean = true): Observable<LoggedOut> {
        return Observable.defer {
            trackEvent(LogoutAccountEvent.INSTANCE)

            // LogoutProgressAction is posted only when the account count is exactly 1. The emitted
            // count is not used by the next step.
            Observable.just(accountStateCount().also { pendingLogouts ->
                if (pendingLogouts == 1) {
                    rxEventBus.post(LogoutProgressAction)
                }
            })
        }.subscribeOn(Schedulers.io())
            .flatMap {
                // doOnError below resets the logging-out flag for a failed remote logout and also
                // for a failure upstream.
                authenticatedService.logout()
            }.doOnError { setLoggingOut(false) }
            .flatMap {
                // The flag is set only after the remote logout has succeeded.
                setLoggingOut(true)

                val organisation = nextAccountState()

                if (organisation != null) {
                    // switchAccountTo subscribes on its own and returns at once, so LoggedOut is
                    // emitted without waiting for the switch.
                    this.switchAccountTo(organisation)
                }

                // With no next account and forceNavigation false, no navigation event is posted.
                if (forceNavigation && organisation == null) {
                    rxEventBus.post(LogoutAction.NavigateToLogin)
                }

                Observable.just(LoggedOut)
            }
    }
}
