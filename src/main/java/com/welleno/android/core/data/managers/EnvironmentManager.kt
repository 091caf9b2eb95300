/*
 * Exposes the selected environment name, which is read from configManager. Setting it logs the
 * name and, only when the name differs from the current one, selects the new config and then
 * rebuilds the service client. onEnvironmentSet is called in every case.
 */
package com.welleno.android.core.data.managers

import com.welleno.android.core.data.BaseDataManager
import logging.AppLogger

interface EnvironmentManager : BaseDataManager, ServiceProvider, AppSettingsManager {
    var environment: String
        get() = EnvironmentAccessors.readEnvironment(this)
        set(value) = EnvironmentAccessors.applyEnvironment(this, value)

    object EnvironmentAccessors {
        fun readEnvironment(manager: EnvironmentManager): String = manager.configManager.name

        fun applyEnvironment(manager: EnvironmentManager, name: String) {
            AppLogger.log.info("Setting environment to $name")
            // The client is only reset when the environment actually changes
            if (name != manager.environment) {
                manager.configManager.selectConfig(name)
                // Runs after selectConfig, so the rebuild happens once the new config has been
                // selected.
                manager.serviceClient.rebuildServices()
            }
            manager.onEnvironmentSet(name)
        }
    }
}
