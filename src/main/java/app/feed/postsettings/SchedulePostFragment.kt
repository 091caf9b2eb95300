/*
 * Lets the user give a post a start time and an optional end time, checks them against a minimum,
 * and writes them into the post item's settings. newInstance stores the item, callback and options
 * on the fragment. onViewCreated fills the two date pickers from the stored schedule or from
 * defaults. Every picker, switch or toggle change runs refreshSchedule, which updates the error
 * flags and then saves, so postItem always matches the screen. Done or back either shows a reset
 * dialog for invalid dates, or passes the item to the callback and closes.
 */
package app.feed.postsettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import viewbinding.ViewBindingHolder
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welleno.android.core.data.model.ui.feed.PostSettings
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import databinding.FragmentSchedulePostBinding
import util.roundToMinuteInterval
import extensions.applyImeInsets
import extensions.setVisible
import extensions.setVisibleAnimated
import logging.Logger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import resources.R
import sheet.SheetContent

class SchedulePostFragment : BaseSheetFragment(), SheetContent, ViewBindingHolder<FragmentSchedulePostBinding> {

    companion object {
        @Suppress("unused")
        private val TAG = SchedulePostFragment::class.simpleName

        /**
         * Sets the values as properties on the new instance rather than as fragment arguments;
         * titleRes becomes the done-item label whenever the schedule toggle is off.
         */
        fun newInstance(
            postItem: AlteFenPostItem,
            updateCallback: (AlteFenPostItem) -> Unit,
            initialSetup: Boolean,
            @StringRes titleRes: Int,
            scheduleEnabled: Boolean,
        ) = SchedulePostFragment().apply {
            this.postItem = postItem
            this.updateCallback = updateCallback
            this.initialSetup = initialSetup
            this.titleRes = titleRes
            this.scheduleEnabled = scheduleEnabled
        }
    }

    /**
     * The same instance is mutated by saveSchedule and is later handed back through
     * updateCallback.
     */
    private var postItem: AlteFenPostItem? = null
    private var updateCallback: ((AlteFenPostItem) -> Unit)? = null

    override val fragmentTag = "SchedulePostFragment"

    private var initialSetup = true
    private var scheduleEnabled = true
    /**
     * Used by updateMenuTitle whenever it is given null.
     */
    @StringRes private var titleRes: Int = R.string.next

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val binding = FragmentSchedulePostBinding.inflate(inflater, container, false)
        return attachBinding(binding).root
    }

    override fun applyAppBarInsets() {
        binding.appbar.applyImeInsets()
    }

    override fun onResume() {
        super.onResume()
        binding.toolbar.let { toolbar -> getBrandingService().tintToolbar(toolbar) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a post item there is nothing to edit, so the fragment leaves immediately and
        // sets up nothing.
        if (postItem == null) {
            parentFragmentManager.popBackStack()
            return
        }

        setupNavigation()
        loadSettings()
        // menu_schedule_post is inflated only here, so updateMenuTitle has a done item to retitle
        // only when this ran.
        if (initialSetup) {
            setupToolbar()
        }
    }

    /**
     * Start times earlier than this are flagged; for example at 10:02 the value is 10:07 before it
     * is rounded to a five-minute interval.
     */
    private fun minimumScheduleTime() =
        DateTime.now()
            .plusMinutes(5)
            .roundToMinuteInterval(5)

    private fun loadSettings() {
        // Used only when no stored start exists; it is placed 30 minutes ahead so that a fresh
        // schedule starts out valid.
        val baseTime = DateTime.now()
            .plusMinutes(30)
            .roundToMinuteInterval(5)
        val postSettings = postItem?.postSettings
        val startTime = postSettings?.schedule?.from?.p0(DateTimeZone.getDefault()) ?: baseTime
        // The end fallback is derived from startTime, whichever source that came from.
        val endTime = postSettings?.schedule?.to?.p0(DateTimeZone.getDefault()) ?: startTime.W(1)

        setupScheduleToggle(postSettings)
        binding.scheduleStart.currentDate = startTime
        binding.scheduleEnd.currentDate = endTime

        // bindPickers sets the switch before updateEndVisibility reads it, and refreshSchedule
        // then writes the loaded values straight back into the item.
        bindPickers(postSettings)
        updateEndVisibility()
        refreshSchedule()
    }

    /**
     * Errors must be updated first because saveSchedule reads scheduleEnd.isError to decide
     * whether to keep the end time.
     */
    private fun refreshSchedule() {
        updateDateErrors()
        saveSchedule()
    }

    private fun updateDateErrors() {
        val minimumTime = minimumScheduleTime()
        // The minimum is recomputed on every call, so a start that was valid can become an error
        // as time passes.
        val startTime = binding.scheduleStart.currentDate

        // Start date must be after the minimum schedule time
        binding.scheduleStart.setError(!startTime.j(minimumTime))

        // End date is invalid if it is on or before the start date
        binding.scheduleEnd.setError(binding.scheduleEnd.currentDate.i(startTime)
                || binding.scheduleEnd.currentDate.q(startTime))
    }

    private fun bindPickers(postSettings: PostSettings?) {
        val fm = childFragmentManager
        binding.scheduleStart.bindClickListeners(fm) { refreshSchedule() }
        binding.scheduleEnd.bindClickListeners(fm) { refreshSchedule() }

        // A missing end time, or missing settings, counts as open-ended, so the switch starts off.
        val isScheduleForeverTask = postSettings?.schedule?.to == null
        binding.automaticallyDismiss.bindSwitch(!isScheduleForeverTask) { _, enabled ->
            binding.scheduleEnd.setVisibleAnimated(enabled)
            binding.dismissTimeSelectorTitle.setVisibleAnimated(enabled)
            refreshSchedule()
        }
    }

    private fun setupToolbar() {
        binding.toolbar.navigationIcon = null
        binding.toolbar.inflateMenu(R.menu.menu_schedule_post)
        updateMenuTitle(null)
        binding.toolbar.setOnMenuItemClickListener { onMenuItemClicked(it) }
    }

    private fun setupNavigation() {
        // Returning true consumes the back press; leaving always goes through the validation in
        // onDoneClicked.
        setBackPressedHandler {
            onDoneClicked()
            true
        }
        binding.toolbar.setNavigationOnClickListener { onDoneClicked() }
    }

    private fun updateEndVisibility() = with(binding) {
        // A null switch state counts as off.
        val scheduleToForever = automaticallyDismiss.isSwitchChecked() == true
        scheduleEnd.setVisible(scheduleToForever)
        dismissTimeSelectorTitle.setVisible(scheduleToForever)
    }

    /**
     * With the toggle on, the stored schedule is cleared and the done item reads next;
     * saveSchedule then also writes null while the toggle stays checked.
     */
    private fun onScheduleToggled(postSettings: PostSettings?, enabled: Boolean) {
        if (enabled) {
            postSettings?.schedule = null
            updateMenuTitle(R.string.next)
        } else {
            updateMenuTitle(null)
        }
        refreshSchedule()
        setDeliveryVisibility(!enabled)
    }

    private fun setDeliveryVisibility(show: Boolean) = with(binding) {
        deliveryTimeTitle.setVisible(show)
        deliveryTimeSubtitle.setVisible(show)
        deliveryTimeSelectorTitle.setVisible(show)
        scheduleStart.setVisible(show)
        dismissTimeTitle.setVisible(show)
        dismissTimeSubtitle.setVisible(show)
        automaticallyDismiss.setVisible(show)
    }

    /**
     * Writes times in UTC. Toggle unchecked with the switch on and a valid end gives
     * Schedule(start, end); an end in error gives Schedule(start, null); toggle checked gives
     * null. The start is written even while it is flagged as an error.
     */
    private fun saveSchedule() {
        val item = this@SchedulePostFragment.postItem ?: run {
            Logger.d("Post item was null null")
            return
        }
        val postSettings = item.postSettings
        val tz = DateTimeZone.UTC
        val isEnabled = !binding.schedulePostToggle.isChecked()
        postSettings.schedule = if(isEnabled) {
            PostSettings.Schedule(
                binding.scheduleStart.currentDate.p0(tz),
                if(binding.automaticallyDismiss.isSwitchChecked() == true && !binding.scheduleEnd.isError) {
                    binding.scheduleEnd.currentDate.p0(tz)
                }
                else null
            )
        } else null
        // postSettings is the same object that was mutated above; the reassignments store it back.
        item.postSettings = postSettings
        this@SchedulePostFragment.postItem = item
    }

    private fun setupScheduleToggle(postSettings: PostSettings?) {
        binding.schedulePostToggle.setVisible(scheduleEnabled)
        binding.schedulePostTitle.setVisible(scheduleEnabled)
        binding.schedulePostSubtitle.setVisible(scheduleEnabled)
        binding.schedulePostToggle.setVisible(scheduleEnabled)
        // When scheduling is disabled, the hidden toggle keeps its initial state, and saveSchedule
        // still reads that state.
        if(scheduleEnabled) {
            binding.schedulePostToggle.setToggleListener { enabled ->
                onScheduleToggled(postSettings, enabled)
            }
        }
    }

    /**
     * Validation applies only while the toggle is unchecked, and a start error takes priority for
     * the message. For example, a valid start with the switch on and an end before the start gives
     * select_an_end_date. The dialog leaves the fragment open.
     */
    private fun onDoneClicked() {
        val needsScheduled = binding.automaticallyDismiss.isSwitchChecked() == true &&
                binding.scheduleEnd.isError
        if(!binding.schedulePostToggle.isChecked() && (needsScheduled || binding.scheduleStart.isError)) {
            val messageRes = when {
                binding.scheduleStart.isError -> R.string.select_a_valid_date_time
                else -> R.string.select_an_end_date
            }
            showDialog(
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(messageRes)
                    .setPositiveButton(R.string.reset) { _, _ -> resetScheduleDates() }
                    .show())
            return
        }

        // The callback receives the item that saveSchedule has kept updated; the back handler is
        // removed after closing.
        postItem?.let { item -> updateCallback?.invoke(item) }
        if(isInSheet()) dismissSheet()
        else parentFragmentManager.popBackStack()
        setBackPressedHandler(null)
    }

    /**
     * A start below the minimum clears the stored schedule and reloads the defaults, which also
     * binds the picker listeners again. Otherwise the start is kept and the end is moved to one
     * day after it. Both error flags are then cleared without a recheck before saving.
     */
    private fun resetScheduleDates() {
        val scheduleItem = postItem?.postSettings
        val minimumTime = minimumScheduleTime()
        val startTime = binding.scheduleStart.currentDate
        if (!startTime.j(minimumTime)) {
            scheduleItem?.schedule = null
            loadSettings()
        } else {
            val scheduleTo = startTime.plus(Days.ONE)
                ?: DateTime.now().plus(Days.ONE)
            binding.scheduleEnd.currentDate = scheduleTo
        }
        binding.scheduleStart.setError(false)
        binding.scheduleEnd.setError(false)
        saveSchedule()
    }

    /**
     * Only the done item is handled; returning false leaves other items to the default handling.
     */
    private fun onMenuItemClicked(menuItem: MenuItem): Boolean {
        return if(menuItem.itemId == R.id.action_done) {
            onDoneClicked()
            true
        } else false
    }

    /**
     * Null selects the fragment's titleRes; the branding tint is reapplied on each call.
     */
    private fun updateMenuTitle(@StringRes titleRes: Int?) {
        binding.toolbar.menu?.findItem(R.id.action_done)?.let { item ->
            getBrandingService().setMenuItemTint(item)
            item.setTitle(titleRes ?: this@SchedulePostFragment.titleRes)
        }
    }
}
