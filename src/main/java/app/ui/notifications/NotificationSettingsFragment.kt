/*
 * Shows a two-option notification frequency picker, live or hourly, and saves the choice through
 * NotificationSettingsPresenter. The presenter is attached when the view is created and detached
 * when it is destroyed. onAccountLoaded seeds the selection, option clicks overwrite it, and Save
 * passes it to updateVolume. A successful save pops the fragment off the back stack, while a
 * failure offers a retry snackbar that resends the stored value.
 */
package app.ui.notifications

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ResourceIds3
import notifications.NotificationSettings
import app.ui.base.BindingFragment
import app.ui.binding4.EmptyListBinding2
import com.welleno.android.core.data.model.entity.account.Account
import com.google.android.material.snackbar.Snackbar
import extensions.applyImeInsets
import extensions.setVisible
import javax.inject.Inject

class NotificationSettingsFragment : BaseFragment(),
    NavigationRoutes, BindingFragment<EmptyListBinding2> {

    @Inject
    lateinit var presenter: NotificationSettingsPresenter

    /**
     * Frequency string sent on save. It is seeded from the account's defaultVolume and then set to
     * "live" or "hourly" by the option clicks. While it is null, Save sends nothing.
     */
    private var selectedFrequency: String? = null

    override fun getScreenName() = "NotificationSettingsFragment"

    override fun setupAppBar() {
        applyImeInsets(binding.appbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false because the fragment manager adds the returned root
        // to the container itself.
        val inflatedBinding = EmptyListBinding2.inflate(inflater, container, false)


        return inflatedBinding.attachBindingTag().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter's detachView clears its pending subscriptions, so a save result that
        // arrives after the view is gone is dropped.
        presenter.detachView()
    }

    override fun onError(throwable: Throwable) {
         // Retry calls saveFrequency again with the current selectedFrequency, so an option
         // changed before tapping retry is the value sent.
         Snackbar.make(binding.content, ResourceIds3.saveFailed, Snackbar.LENGTH_LONG).setAction(
            ResourceIds3.retry
        ) { saveFrequency() }.show()
    }

    override fun onResume() {
        super.onResume()
        getBrandingService().tintBackground(binding.toolbar.appBarLayout)
        getBrandingService().tintText(binding.toolbar.rightButton, getBrandingService().getSecondary())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached before any request because updateVolume returns without sending anything while
        // no view is attached.
        presenter.attachView(this)
        presenter.reload()

        binding.toolbar.title.setText(ResourceIds3.notificationsTitle)

        binding.toolbar.leftButton.setOnClickListener { onCancelClicked(it) }
        binding.toolbar.rightButton.setVisible(true)
        binding.toolbar.rightButton.setText(ResourceIds3.save)
        binding.toolbar.rightButton.setOnClickListener { onSaveClicked(it) }


        // Replaces the cancel listener set above. Both handlers pop the back stack, so the left
        // button dismisses without saving.
        binding.toolbar.leftButton.setOnClickListener { onCloseClicked(it) }



        setupListeners()
        setNavigationVisible(false)


    }

    override fun onAccountLoaded(account: Account) {
        val notifications = account.notifications

        if (notifications != null) {
            // For example, a defaultVolume for which isHourly is true checks the hourly radio, and
            // any other value checks live. When notifications is null, neither radio is touched
            // and selectedFrequency keeps its earlier value.
            selectedFrequency = notifications.defaultVolume

            if (NotificationSettings.isHourly(notifications.defaultVolume)) {
                selectHourlyMode()
            } else {
                selectLiveMode()
            }
        }
    }

    private fun setupListeners() {
        binding.hourlyOption.setOnClickListener { onHourlyClicked(it) }
        binding.liveOption.setOnClickListener { onLiveClicked(it) }
    }


    override fun onSaveSuccess() {
        dismissFragment()
    }

    private fun dismissFragment() {
        // popBackStack is asynchronous, so the fragment leaves when the fragment manager next runs
        // its pending transactions.
        parentFragmentManager.popBackStack()
    }

    private fun saveFrequency() {
        val frequency = selectedFrequency
        // Null means neither a loaded account nor a click set a value, so nothing is sent and no
        // message is shown.
        if (frequency != null) {
            presenter.updateVolume(frequency)
        }
    }

    private fun selectLiveMode() {
        // Both radios are set explicitly to keep them mutually exclusive, because checking one
        // does not uncheck the other.
        binding.liveOption.setRadioChecked(true)
        binding.hourlyOption.setRadioChecked(false)
    }

    private fun selectHourlyMode() {
        binding.hourlyOption.setRadioChecked(true)
        binding.liveOption.setRadioChecked(false)
    }


    override fun showErrorMessage(throwable: Throwable) {
        Snackbar.make(binding.content, ResourceIds3.errorMessage, Snackbar.LENGTH_SHORT).show()
    }



    private fun onSaveClicked(view: View) {
        saveFrequency()
    }

    private fun onCancelClicked(view: View) {
        dismissFragment()
    }

    private fun onCloseClicked(view: View) {
        dismissFragment()
    }

    private fun onLiveClicked(view: View) {
        // Only the local value changes. Nothing is saved until Save is tapped.
        selectedFrequency = "live"
        selectLiveMode()
    }

    private fun onHourlyClicked(view: View) {
        selectedFrequency = "hourly"
        selectHourlyMode()
    }

    companion object {
        /**
         * Fully qualified class name, exposed through tag.
         */
        private val TAG = NotificationSettingsFragment::class.java.name

        val tag: String
            get() = TAG

        fun newInstance(): NotificationSettingsFragment {
            return NotificationSettingsFragment()
        }
    }
}
