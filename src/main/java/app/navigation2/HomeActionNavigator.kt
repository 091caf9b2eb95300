/*
 * Opens the do-not-disturb and user-status screens for the settings bottom sheet by posting a
 * newly built fragment on the event bus for each request.
 */
package app.navigation2

import app.navigation3.SettingsBottomSheetNavigator
import app.userstatus.UserStatusFragment
import com.welleno.android.core.data.EventBus
import donotdisturb.DoNotDisturbFragment

class HomeActionNavigator(override val rxEventBus: EventBus) : SettingsBottomSheetNavigator, EventBusNavigator {

    override fun showDoNotDisturb() = postFragment { createHomeFragment() }

    override fun showSettings() = postFragment { createSettingsFragment() }

    private fun createHomeFragment() = DoNotDisturbFragment.newInstance()

    private fun createSettingsFragment() = UserStatusFragment.newInstance()

}
