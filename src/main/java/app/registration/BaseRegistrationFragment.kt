package app.registration

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import extensions.setEnabledDeep
import fragment.BaseFragment

/**
 * Base of a registration form pushed over the main screen: injected once on attach, it applies
 * its app bar insets and opens pickers as child fragments over its own view.
 */
abstract class BaseRegistrationFragment : BaseFragment() {

    private var injected = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!injected) {
            injected = true
            (FragmentComponentManager(this).generatedComponent() as AddPhoneInjector).inject(this as AddPhoneFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyAppBarInsets()
    }

    open fun applyAppBarInsets() {
    }

    /** While content loads the form takes no input. */
    fun preloadContent(loading: Boolean) {
        view?.setEnabledDeep(!loading)
    }

    /** Shows [child] over this form, where back returns to it. */
    fun addChildFragment(child: Fragment) {
        childFragmentManager.beginTransaction().add(requireView().id, child).addToBackStack(null).commit()
    }
}
