/*
 * Shows a dialog of snooze durations as a radio group, loads the current snooze through
 * SnoozePresenter and saves the user's pick through SaveDndPresenter. onCreateDialog attaches both
 * presenters, starts the load and begins listening to the group. When showSnooze receives the
 * snooze, it writes the remaining time into the title, checks the matching option and then starts
 * listening again, so that programmatic check is never saved. Each user pick becomes a start time
 * of now and an end time after the chosen duration, and a successful save closes the dialog.
 */
package app.hilt

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding4.PollOptionsBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welleno.android.core.data.model.ui.Snooze
import common.R
import savednd.SaveDndPresenter
import savednd.SaveDndView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import org.joda.time.DateTime
import com.jakewharton.rxbinding3.widget.checkedChanges

class SnoozeDialogFragment : HiltFragment(), SnoozeView, SaveDndView {
    @Inject lateinit var snoozePresenter: SnoozePresenter
    @Inject lateinit var saveDndPresenter: SaveDndPresenter

    private lateinit var binding: PollOptionsBinding

    /**
     * Holds the single radio group subscription; it is cleared before each rebind and when the
     * view is destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * Maps a whole number of hours to a radio button; any value not listed, such as 3, checks the
     * off option.
     */
    private fun selectHoursOption(hours: Int) {
        timber.log.Timber.Forest.d("Setting current hours %s", hours)
        with(binding.optionGroup) {
            // 0 active hours means the twenty minute option
            when (hours) {
                0 -> check(R.id.twentyMinutes)
                1 -> check(R.id.oneHour)
                2 -> check(R.id.twoHours)
                6 -> check(R.id.sixHours)
                12 -> check(R.id.halfDay)
                24 -> check(R.id.day)
                else -> check(R.id.offOption)
            }
        }
    }

    /**
     * Clearing first keeps only one listener alive, so a pick is never saved twice.
     * skipInitialValue drops the state that is checked at subscribe time, so only later changes
     * reach onHoursSelected.
     */
    private fun bindRadioGroup(binding: PollOptionsBinding) {
        disposables.clear()
        val radioGroup = binding.optionGroup
        val disposable = radioGroup.checkedChanges().skipInitialValue().subscribe(::onHoursSelected)
        disposables.add(disposable)
    }

    /**
     * Each duration starts now; for example, picking two hours at 14:00 saves a snooze running
     * until 16:00. A null or unknown id matches no branch and saves nothing.
     */
    private fun onHoursSelected(checkedId: Int?) {
        val dateTime = DateTime.now()
        when {
            checkedId == R.id.offOption -> {
                timber.log.Timber.Forest.d("Off")
                saveDndPresenter.clearSnooze()
            }
            checkedId == R.id.twentyMinutes -> {
                val effectiveUntil = dateTime.plusMinutes(20)
                saveDndPresenter.applySnooze(dateTime, effectiveUntil)
            }
            checkedId == R.id.oneHour -> {
                val effectiveUntil = dateTime.plusHours(1)
                saveDndPresenter.applySnooze(dateTime, effectiveUntil)
            }
            checkedId == R.id.twoHours -> {
                val effectiveUntil = dateTime.plusHours(2)
                saveDndPresenter.applySnooze(dateTime, effectiveUntil)
            }
            checkedId == R.id.sixHours -> {
                val effectiveUntil = dateTime.plusHours(6)
                saveDndPresenter.applySnooze(dateTime, effectiveUntil)
            }
            checkedId == R.id.halfDay -> {
                val effectiveUntil = dateTime.plusHours(12)
                saveDndPresenter.applySnooze(dateTime, effectiveUntil)
            }
            checkedId == R.id.day -> {
                val effectiveUntil = dateTime.plusHours(24)
                saveDndPresenter.applySnooze(dateTime, effectiveUntil)
            }
        }
    }

    override fun showSnooze(snooze: Snooze) {
        if (snooze.isActive) {
            var formatted = ""
            // The hours part is left out when no whole hours remain, while the minutes part is
            // always added; with 2 hours and 15 minutes left, the two plural strings are joined
            // with nothing between them.
            if (snooze.hoursRemaining != 0) {
                formatted += resources.getQuantityString(
                    R.plurals.snooze_until_placeholder_hours,
                    snooze.hoursRemaining,
                    snooze.hoursRemaining
                )
            }
            formatted += resources.getQuantityString(
                R.plurals.snooze_until_placeholder_minutes,
                snooze.minutesRemaining,
                snooze.minutesRemaining
            )
            binding.titleText.text = formatted
            binding.titleText.isVisible = true
        } else {
            binding.titleText.isGone = true
        }
        // The selection is synced whether or not a snooze is active. Only the user's own picks
        // save: the radio group is listened to again once the synced option is checked.
        disposables.clear()
        selectHoursOption(snooze.activeHours)
        bindRadioGroup(binding)
    }

    override fun setLoading(inProgress: Boolean) {
        timber.log.Timber.Forest.d("inProgress saving Snooze $inProgress")
    }

    fun dismissDialog() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(activity)
        binding = PollOptionsBinding.inflate(inflater, null, false)
        val builder = MaterialAlertDialogBuilder(requireContext()).apply {
            setView(binding.root)
        }

        // Both presenters are attached before loadSnooze, which returns without loading when no
        // view is attached.
        snoozePresenter.attachView(this)
        saveDndPresenter.attachView(this)
        snoozePresenter.loadSnooze()

        with(binding) {
            submitButton.setOnClickListener { dismissDialog() }
        }
        // Listening starts at once, so a pick made before the snooze arrives is still saved.
        bindRadioGroup(binding)

        return builder.create()
    }

    override fun onDestroyView() {
        // Subscriptions are dropped and presenters detached before the view goes, so no result or
        // pick reaches a destroyed binding.
        disposables.clear()
        snoozePresenter.onDetach()
        saveDndPresenter.onDetach()
        super.onDestroyView()
    }

    override fun onError(error: Throwable) {
        timber.log.Timber.Forest.e(error, "Error saving")
    }

    override fun onSuccess() {
        dismissDialog()
        timber.log.Timber.Forest.d("Saved successfully")
    }

    companion object {
        /**
         * The class name serves as the fragment tag.
         */
        private val TAG = SnoozeDialogFragment::class.java.name
        fun getTag(): String = TAG

        fun newInstance(): SnoozeDialogFragment {
            return SnoozeDialogFragment()
        }
    }
}
