package app.navigation2

import app.navigation3.HomeActions
import app.userstatus.UserStatusFragment
import com.welleno.android.core.data.EventBus
import donotdisturb.DoNotDisturbFragment

/**
 * Neither action takes arguments, so every call posts a freshly built fragment.
 */
class HomeActionNavigator(override val rxEventBus: EventBus) : HomeActions, EventBusNavigator {

    override fun openHome() = postFragment { createHomeFragment() }

    override fun openSettings() = postFragment { createSettingsFragment() }

    private fun createHomeFragment() = DoNotDisturbFragment.newInstance()

    private fun createSettingsFragment() = UserStatusFragment.newInstance()

}
