package app.onboarding

import android.content.Context
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.welleno.android.ui.registration.RegistrationActivity
import com.welleno.android.ui.registration.RegistrationBaseFragment

/**
 * Base of the onboarding screens. They share the registration state of the activity that hosts
 * them and report their login-screen state through its data manager.
 */
abstract class OnboardingFragment : RegistrationBaseFragment() {

    /** The data manager of the hosting activity. */
    open val dataManager: DataManager
        get() = (requireActivity() as BaseActivity).dataManager

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity as? RegistrationActivity)?.let { registrationManager = it.registrationManager }
    }
}
