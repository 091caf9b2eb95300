/*
 * Lets the user view and change do-not-disturb settings: an on/off toggle, a start and an end
 * time, and a time zone. DoNotDisturbPresenter loads the account and calls onAccountLoaded, which
 * fills in the toggle, the time chips and the zone row. Times picked in a MaterialTimePicker go
 * into two relays. Their subscribers store the time and send both current times, formatted, to
 * SaveDndPresenter, which also receives toggle saves. Both presenters are attached in
 * onViewCreated and detached, together with the relay subscriptions, in onDestroyView. isActive
 * decides the navigation: a close menu item and finishScreen, or a toolbar click and a back-stack
 * pop.
 */
package donotdisturb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import com.google.android.material.timepicker.MaterialTimePicker
import com.welleno.android.core.data.model.entity.account.Account
import app.fragment.SnackbarHost
import app.ui.base.BindingFragment
import app.ui.binding.FragmentDoNotDisturbBinding
import app.util.DateFormats
import app.util.getFloatByFlag
import core.R
import dagger.hilt.android.AndroidEntryPoint
import extensions.applyTopInsets
import logging.Logger
import relay.EventRelay
import savednd.SaveDndPresenter
import savednd.SaveDndView
import timezone.TimeZoneFragment
import timezone.TimeZoneSelectedEvent
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.joda.time.DateTime
import org.joda.time.LocalTime

@AndroidEntryPoint
class DoNotDisturbFragment : DndBaseFragment(), DoNotDisturbView, SaveDndView, SnackbarHost, BindingFragment<FragmentDoNotDisturbBinding> {

    companion object {
        val TAG: String = DoNotDisturbFragment::class.java.name

        fun newInstance() = DoNotDisturbFragment()
    }

    @Inject
    lateinit var doNotDisturbPresenter: DoNotDisturbPresenter

    @Inject
    lateinit var saveDndPresenter: SaveDndPresenter

    override val screenName: String = "DoNotDisturbFragment"


    /**
     * Last known start and end of the quiet period. They stay null until the account loads or the
     * user picks a time, and formatTime sends null as an empty string.
     */
    private var startTime: DateTime? = null
    private var endTime: DateTime? = null

    /**
     * Relays between the picker callbacks and the state updates; subscribed in subscribeTimes.
     */
    private val startSubject = EventRelay.create<DateTime>()
    private val endSubject = EventRelay.create<DateTime>()

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = bindViewBinding(FragmentDoNotDisturbBinding.inflate(inflater, container, false)).root
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyInsets()

        if (!isActive()) {
            setNavigationEnabled(false)
        }

        doNotDisturbPresenter.attach(this)
        // load is called after attach so that onAccountLoaded has a view to reach.
        doNotDisturbPresenter.load()
        saveDndPresenter.attach(this)
        binding.toolbar.setTitle(R.string.do_not_disturb)

        setupToolbarNavigation()
        
        setupClickListeners()
        subscribeTimes()
    }

    private fun setupToolbarNavigation() {
        if (isActive()) {
            // Hide the navigation icon and offer a close menu item instead
            binding.toolbar.navigationIcon = null
            addToolbarMenu()
        } else {
            // A click on the toolbar goes back
            binding.toolbar.setOnClickListener {
                navigateBack()
            }
        }
    }

    /**
     * Returns "" for null; otherwise prints the time with DateFormats.timeLocalFormat.
     */
    private fun formatTime(dateTime: DateTime?): String {
        return dateTime?.let { DateFormats.timeLocalFormat.print(it) } ?: ""
    }

    private fun addToolbarMenu() {
        binding.toolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // The menu is cleared before the close item is added, so the item appears once
                // even if the menu is created again.
                menu.clear()
                menu.add(
                    Menu.NONE,
                    R.id.menu_close,
                    0,
                    R.string.close
                ).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.menu_close -> {
                        navigateBack()
                        true
                    }
                    else -> false
                }
            }
        })
    }

    private fun navigateBack() {
        if (isActive()) {
            finishScreen()
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun setupClickListeners() {
        binding.listItem.setOnClickListener {
            editTitle()
        }

        binding.secondChip.setOnClickListener {
            pickEndTime()
        }

        binding.firstChip.setOnClickListener {
            pickStartTime()
        }
    }

    /**
     * Navigate to the TimeZoneFragment, passing in the user's current time zone
     */
    fun editTitle() {
        // Uses the text shown in the time zone row as the current zone. When active, it opens
        // TimeZoneFragment with that text; otherwise it posts a TimeZoneSelectedEvent carrying the
        // same text.
        val timezone = binding.listItem.titleText.toString()
        if (isActive()) {
            navigateTo(TimeZoneFragment.newInstance(timezone))
        } else {
            rxEventBus.post(TimeZoneSelectedEvent(timezone))
        }
    }

    /**
     * Show the time picker for start times
     */
    fun pickStartTime() {
        showTimePicker(startSubject, startTime)
    }

    /**
     * Show the time picker for end times
     */
    fun pickEndTime() {
        showTimePicker(endSubject, endTime)
    }

    private fun showTimePicker(selectedTimeRx: EventRelay<DateTime>, localTime: DateTime?) {
        // The picker opens at the stored time, or at the current local time when none is stored.
        val time: LocalTime = localTime?.toLocalTime() ?: LocalTime.now()
        val dialog = MaterialTimePicker.Builder()
            .setHour(time.hourOfDay)
            .setMinute(time.minuteOfHour)
            .build()
        dialog.addOnPositiveButtonClickListener {
            // The chosen hour and minute are put onto today's date with
            // toDateTime(DateTime.now()). For example, picking 22:30 gives today at 22:30 in the
            // zone of DateTime.now().
            selectedTimeRx.accept(LocalTime().withHourOfDay(dialog.hour).withMinuteOfHour(dialog.minute).toDateTime(DateTime.now()))
        }
        dialog.show(childFragmentManager, "DND_TIME_PICKER")
    }

    private fun subscribeTimes() {
        disposables.addAll(
            startSubject.subscribe { onStartTimeChanged(it) },
            endSubject.subscribe { onEndTimeChanged(it) }
        )
    }

    /**
     * Updates the end time when a new end time is picked
     *
     * @param endTime The end time that was selected
     */
    private fun onEndTimeChanged(endTime: DateTime?) {
        // Both times are sent on every change, so the presenter always gets the pair; a time not
        // yet set goes as "".
        this.endTime = endTime
        saveDndPresenter.updateTimes(formatTime(startTime), formatTime(this.endTime))
    }

    /**
     * Updates the start time when a new start time is picked
     *
     * @param startTime The start time that was selected
     */
    private fun onStartTimeChanged(startTime: DateTime?) {
        // Same as onEndTimeChanged, but with the start time replaced and the stored end time
        // resent.
        this.startTime = startTime
        saveDndPresenter.updateTimes(formatTime(this.startTime), formatTime(endTime))
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintBackground(binding.appbar)
    }

    /**
     * Displays the account object
     *
     * @param account The account whose details will be displayed
     */
    override fun onAccountLoaded(account: Account) {
        // A null flag counts as disabled. The toggle shows the inverse of the flag: it is checked
        // when do-not-disturb is off. The listener is attached only after isChecked is set, so
        // this programmatic change triggers no save.
        val active = account.doNotDisturbEnabled ?: false
        binding.toggle.isChecked = !active
        binding.toggle.setOnCheckedChangeListener { _, _ -> saveToggleState() }
        // Update the text opacity and editability based upon the state of the toggle
        binding.secondLabel.alpha = getFloatByFlag(resources, active)
        binding.secondChip.alpha = getFloatByFlag(resources, active)
        binding.firstLabel.alpha = getFloatByFlag(resources, active)
        binding.firstChip.alpha = getFloatByFlag(resources, active)
        binding.firstChip.isEnabled = active
        binding.secondChip.isEnabled = active
        binding.listItem.isEnabled = active
        val times = account.doNotDisturbs
        binding.listItem.setTitle(account.timezone)
        // Each entry sets the stored times and the chip titles, so with several entries the last
        // non-null start and end win. Each time is placed on today's date.
        times?.forEach { time ->
            time.endTime?.let {
                endTime = it.toDateTime(DateTime.now())
                binding.secondChip.setTitle(DateFormats.formatTimeLowercase(
                    requireContext().applicationContext,
                    endTime
                ))
            }
            time.startTime?.let {
                startTime = it.toDateTime(DateTime.now())
                binding.firstChip.setTitle(DateFormats.formatTimeLowercase(
                    requireContext().applicationContext,
                    startTime
                ))
            }
        }
    }

    /**
     * Saves the toggle state
     */
    fun saveToggleState() {
        // Saves the inverse of the checked state, matching the inversion in onAccountLoaded. The
        // listener is then removed, so further flips save nothing until the next onAccountLoaded
        // attaches it again.
        saveDndPresenter.saveToggle(!binding.toggle.isChecked)
        binding.toggle.setOnCheckedChangeListener(null)
    }

    override fun onError(throwable: Throwable) {
        Logger.error(throwable, "Error getting account")
    }

    override fun applyInsets() {
        binding.appbar.applyTopInsets()
    }

    override fun onSuccess() {
        Logger.info("Successfully updated")
    }

    override fun showLoading(loading: Boolean) {
        // No progress state on this screen
    }

    override fun onDestroyView() {
        // Both presenters are detached and the time subscriptions cleared before super, so no
        // callback reaches the destroyed binding.
        doNotDisturbPresenter.detach()
        saveDndPresenter.detach()
        disposables.clear()
        super.onDestroyView()
    }
}
