/*
 * Shows a date label and a time label in two cards and lets the user change each one through a
 * Material picker dialog. currentDate is the single piece of state. Its setter redraws both
 * labels, and both picker callbacks write through that setter before calling the caller's
 * callback, so the callback sees the updated value. Taps do nothing until bindClickListeners is
 * called with a FragmentManager. setError only recolours the labels and records a flag that
 * isError reads back.
 */
package com.welleno.android.core.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentManager
import app.binding3.TwoCardBinding
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import extensions.applyTodayStart
import extensions.setTextColorRes
import extensions.show
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.util.DateFormats
import util.fromMillis
import util.roundToMinuteInterval

class DateTimeSelectorListItem(context: Context?, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
  private val binding: TwoCardBinding = TwoCardBinding.inflate(LayoutInflater.from(this.context), this, true)

  /**
   * The initializer writes the backing field without going through the setter, so the labels stay
   * empty until currentDate is first assigned. It also runs before the init block, so it rounds
   * with a fixed 5 rather than the minuteInterval attribute.
   */
  var currentDate: DateTime = DateTime
    .now()
    .plusMinutes(5)
    .roundToMinuteInterval(5)
    set(value) {
      setDate(value)
      setTime(value)
      field = value
    }

  /**
   * This is read from the minuteInterval attribute in init, with 5 as the default. It is applied
   * only to times picked in the time dialog.
   */
  private var minuteInterval = 5

  private var error = false
  val isError get() = error

  init {
    readAttributes(attrs)
  }

  fun readAttributes(attrs: AttributeSet?) {
    context
      .obtainStyledAttributes(attrs, R.styleable.DateTimeSelectorListItem).run {
        minuteInterval = getInt(R.styleable.DateTimeSelectorListItem_minuteInterval, 5)
        recycle()
      }
  }

  fun bindClickListeners(fragmentManager: FragmentManager, onClickCallback: () -> Unit) {
    binding.titleCard.setOnClickListener {
      showDatePicker(fragmentManager, onClickCallback)
    }

    binding.subtitleCard.setOnClickListener {
      showTimePicker(fragmentManager, onClickCallback)
    }
  }

  fun setDate(dateTime: DateTime) {
    binding.date.text = DateFormats.formatDateTimeLong(dateTime)
  }

  /**
   * Error mode shows both labels in the error colour. Clearing it shows them in the normal colour.
   */
  fun setError(error: Boolean) {
    if (error) {
      binding.date.show()
      binding.date.setTextColorRes(R.color.error)
      binding.time.show()
      binding.time.setTextColorRes(R.color.error)
    } else {
      binding.date.show()
      binding.date.setTextColorRes(R.color.textPrimary)
      binding.time.show()
      binding.time.setTextColorRes(R.color.textPrimary)
    }
    this.error = error
  }

  fun setTime(dateTime: DateTime) {
    binding.time.text = DateFormats.formatTimeLowercase(context, dateTime)
  }

  private fun showDatePicker(fragmentManager: FragmentManager, onClickCallback: () -> Unit) {
    MaterialDatePicker
      .Builder
      .datePicker()
      .setInputMode(MaterialDatePicker.INPUT_MODE_CALENDAR)
      .setCalendarConstraints(
        CalendarConstraints.Builder().applyTodayStart().run {
          build()
        }
      )
      .setSelection(
        currentDate.withZoneRetainFields(DateTimeZone.UTC).millis
      )
      .setTheme(R.style.DatePickerTheme)
      .build()
      .run {
        addOnPositiveButtonClickListener {
          onDatePicked(onClickCallback, it)
        }
        show(fragmentManager, "dialog")
      }
  }

  private fun onDatePicked(
    onClickCallback: () -> Unit,
    it: Long?
  ) {
    val picked = it!!
      .fromMillis()
      .withZone(DateTimeZone.UTC)
    // The picker's value is read back in UTC to recover the chosen day, and withDate keeps the
    // current hour and minute. Picking 5 May when currentDate is 14:35 on 1 May gives 14:35 on 5
    // May.
    currentDate = currentDate.withDate(picked.year, picked.monthOfYear, picked.dayOfMonth)
    onClickCallback()
  }

  private fun showTimePicker(fragmentManager: FragmentManager, onClickCallback: () -> Unit) {
    MaterialTimePicker
      .Builder()
      .setHour(currentDate.hourOfDay)
      .setMinute(currentDate.minuteOfHour)
      .build()
      .run {
        addOnPositiveButtonClickListener {
          onTimePicked(this, onClickCallback)
        }

        show(fragmentManager, "")
      }
  }

  private fun onTimePicked(
    picker: MaterialTimePicker,
    onClickCallback: () -> Unit
  ) {
    val newDate = currentDate
      .withHourOfDay(picker.hour)
      .withMinuteOfHour(picker.minute)
    // The picked hour and minute are rounded to minuteInterval before they are stored, so the
    // label can differ from what was entered in the dialog.
    currentDate = newDate.roundToMinuteInterval(minuteInterval)
    onClickCallback()
  }
}

// The binding's names for the date and time labels.
private val TwoCardBinding.date get() = titleText
private val TwoCardBinding.time get() = subtitleText
