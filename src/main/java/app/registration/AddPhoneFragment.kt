/*
 * Lets the user enter a country code and phone number and submit them as an update for one user,
 * with AddPhonePresenter holding the entered values. The userId and starting number come from
 * newInstance, or from the saved bundle after recreation; without a userId the screen only clears
 * state. Field edits and country picks go to the presenter, which turns the Done button on or off
 * through setSubmitEnabled. Done submits the update, and the presenter reports back through
 * showLoading, showError or showUpdateSuccess; success shows a snackbar and clears the stored
 * values.
 */
package app.registration

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.AddPhoneBinding
import app.bottomsheet.BottomSheetHost
import app.countrycode.CountryCodeFragment
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import app.util.getBuildConfigApplication
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import directory.ui.StringResources
import directory.ui.ViewIds
import extensions.applyImeInsets
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class AddPhoneFragment : BaseRegistrationFragment(), AddPhoneView, SnackbarHost, BottomSheetHost,
        BindingFragment<AddPhoneBinding> {

    @Inject
    lateinit var presenter: AddPhonePresenter

    override val screenName = "AddPhoneFragment"

    /**
     * Set by newInstance on a fresh instance and written to the bundle in onSaveInstanceState, so
     * they survive recreation.
     */
    private var userId: String? = null
    private var number: String? = null

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val addPhoneBinding = AddPhoneBinding.inflate(inflater, container, false)
        return addPhoneBinding.attachBindingTag().root
    }

    /**
     * Detaching the presenter disposes any running update request before the view goes away.
     */
    override fun onDestroyView() {
        presenter.detach()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Pushes the presenter's current country code, which may be null, into the field on every
        // resume.
        binding.countryCodeEditText.setCountryCode(presenter.countryCode)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(USER_ID_ARG, userId)
        outState.putString(NUMBER_ARG, number)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // restoreState must run before the userId check below, or a recreated fragment would be
        // treated as having no user.
        preloadContent(false)
        restoreState(savedInstanceState)

        if (userId == null) {
            clearPhoneState()
        } else {
            binding.toolbar.setTitle(StringResources.addPhoneTitle)
            binding.toolbar.setNavigationOnClickListener(::onBackClicked)

            // attachView runs before the field setup so a passed-in number can seed the
            // presenter's country code and phone number, which the two setup calls then read.
            presenter.attachView(number, this)
            brandingService.tintText(binding.done, brandingService.getSecondary())
            // Done starts disabled; the presenter enables it once a country code and a non-empty
            // number are both set.
            binding.done.isEnabled = false
            binding.done.setOnClickListener(::onDoneClicked)

            setupCountryCodePicker()
            setupPhoneField()
        }
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // The Elvis operator keeps the values set by newInstance and only falls back to the bundle
        // when they are null; a null bundle leaves them null.
        userId = userId ?: savedInstanceState?.getString(USER_ID_ARG)
        number = number ?: savedInstanceState?.getString(NUMBER_ARG)
    }

    private fun setupCountryCodePicker() {
        // Uses CountryCodeItem.standard when the presenter has no code, then hands the result to
        // the presenter, which also re-evaluates the submit state.
        val countryCode = presenter.countryCode ?: CountryCodeItem.standard(requireContext())
        setCountryCode(countryCode)
        binding.countryCodeEditText.setCountryCodeOnClickListener { onCountryCodeClicked(countryCode, it) }
    }

    private fun setupPhoneField() {
        binding.countryCodeEditText.setNumber(presenter.phoneNumber)
        binding.countryCodeEditText.addTextWatcher(afterTextChanged = ::onPhoneChanged)
    }

    private fun onCountryCodeClicked(countryCode: CountryCodeItem, selectedCountryCode: CountryCodeItem) {
        addChildFragment(
                CountryCodeFragment.newInstance(countryCode, ::onCountrySelected)
        )
    }

    private fun onCountrySelected(countryCodeItem: CountryCodeItem) {
        setCountryCode(countryCodeItem)
    }

    private fun setCountryCode(countryCode: CountryCodeItem) {
        presenter.setCountryCode(countryCode)
    }

    private fun onPhoneChanged(editable: Editable?) {
        presenter.setPhoneNumber(editable.toString())
    }

    private fun onBackClicked(view: View) {
        clearPhoneState()
    }

    private fun onDoneClicked(view: View) {
        if (userId != null) {
            presenter.submitUpdate(userId!!)
        }
    }

    private fun clearPhoneState() {
        hideKeyboard()
        presenter.clearState()
    }

    override fun showUpdateSuccess() {
        // Anchors the snackbar to the activity's snackbar container rather than to this fragment's
        // view.
        val fallbackView = requireActivity().findViewById<View>(ViewIds.snackbarContainer)
        Snackbar.make(
                fallbackView,
                getString(
                        StringResources.addPhoneSuccess,
                        requireContext().getBuildConfigApplication().appName
                ),
                Snackbar.LENGTH_SHORT
        ).show()
        clearPhoneState()

    }

    override fun applyAppBarInsets() {
        binding.appbar.applyImeInsets()
    }

    override fun showError(throwable: Throwable) {
        binding.countryCodeEditText.setError(getString(StringResources.addPhoneError))
    }

    override fun showLoading(isLoading: Boolean) {
        binding.countryCodeEditText.setLoading(isLoading)
        // Submit is disabled while a request runs, and afterwards only re-enabled with a phone number.
        setSubmitEnabled(!isLoading && presenter.countryCode != null && !presenter.phoneNumber.isNullOrEmpty())
    }

    override fun setSubmitEnabled(isEnabled: Boolean) {
        binding.done.isEnabled = isEnabled
    }

    companion object {

        private const val USER_ID_ARG = "user_id"
        private const val NUMBER_ARG = "number"

        private val TAG: String = AddPhoneFragment::class.java.name

        fun newInstance(userId: String, number: String?): AddPhoneFragment = AddPhoneFragment().apply {
            this.userId = userId
            this.number = number
        }
    }
}
