/*
 * Default debug-environment handling: setEnvironment stores the name on dataManager, then reports
 * it through setBaseUrl. openUrl maps a URI to its config with AppUrls.findConfig, and clearResult
 * returns to the staging environment. The view is only notified and logged when one is attached,
 * yet dataManager is still updated.
 */
package com.welleno.android.ui.login

import android.net.Uri
import app.ui.base.BasePresenter2
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import app.config.Environment2
import app.config.StagingEnvironment
import logging.Logger

interface DebugPresenter<T : DebugView> : BasePresenter2<T> {

    val dataManager: DataManager

    fun refreshDebugMode() {
        view?.let {
            val environment = dataManager.environment
            it.onDebugModeChanged(environment, dataManager.configManager.isProduction)
            Logger.info("Debug mode set to $environment")
        }
    }

    fun setBaseUrl(name: String) {
        view?.let {
            it.onDebugModeChanged(name, dataManager.configManager.isProduction)
            Logger.info("DebugMode: Base url changed: is = $name")
        }
    }

    fun setEnvironment(name: Environment2) {
        dataManager.environment = name.name
        setBaseUrl(name.name)
    }

    fun openUrl(uri: String) {
        setEnvironment(AppUrls.findConfig(Uri.parse(uri)))
    }

    fun clearResult() {
        setEnvironment(StagingEnvironment)
    }
}
