/*
 * Serves as the base for registration fragments and refuses to build a view when the injected
 * registration state has no login methods, sending the user to the login host instead.
 */
package com.welleno.android.ui.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.R
import fragment.BaseFragment
import com.welleno.android.core.data.RegistrationState
import com.welleno.android.ui.login.LoginHostActivity
import javax.inject.Inject

abstract class RegistrationBaseFragment : BaseFragment() {

    /**
     * onCreateView reads this first, so it must be injected before that call.
     */
    @Inject
    lateinit var registrationManager: RegistrationState

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (registrationManager.getLoginMethods() == null) {
            startActivity(
                LoginHostActivity.createTabIntent(
                    requireContext(),
                    clearTask = true,
                    error = getString(R.string.registration_login_message)
                )
            )
            // Returning null leaves the fragment without a view; the login host is started with
            // clearTask and a registration message.
            return null
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun isLoginRequired(): Boolean {
        return false
    }

    override fun onResume() {
        super.onResume()
    }
}
