// Stand-in for Material's MaterialDatePicker (single date, as UTC millis): a dialog with a date picker that starts at the selection; its OK button hands the picked date to the positive listeners and closes it.
package com.google.android.material.datepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The calendar constraints are kept but never passed to the DatePicker, so any day can be picked,
 * unlike Material, which disables days the validator rejects. Only an OK button is shown, where
 * Material also offers a cancel button.
 */
public class MaterialDatePicker<S> extends DialogFragment {
  public static final int INPUT_MODE_CALENDAR = 0;
  public static final int INPUT_MODE_TEXT = 1;

  private Long selection;
  private CalendarConstraints constraints;
  private final List<MaterialPickerOnPositiveButtonClickListener<? super S>> positiveListeners = new ArrayList<>();

  public boolean addOnPositiveButtonClickListener(MaterialPickerOnPositiveButtonClickListener<? super S> listener) {
    return positiveListeners.add(listener);
  }

  @SuppressWarnings("unchecked")
  public S getSelection() {
    return (S) selection;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout layout = new LinearLayout(inflater.getContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
    if (selection != null) {
      utc.setTimeInMillis(selection);
    }
    DatePicker picker = new DatePicker(inflater.getContext());
    picker.init(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH), (view, year, month, day) -> {
      Calendar picked = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
      picked.clear();
      picked.set(year, month, day);
      selection = picked.getTimeInMillis();
    });
    // The picker takes the height the OK button leaves, so the button keeps its own below it.
    layout.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    Button ok = new Button(inflater.getContext());
    ok.setText(android.R.string.ok);
    ok.setOnClickListener(v -> {
      for (MaterialPickerOnPositiveButtonClickListener<? super S> listener : new ArrayList<>(positiveListeners)) {
        listener.onPositiveButtonClick(getSelection());
      }
      dismiss();
    });
    layout.addView(ok);
    return layout;
  }

  public static final class Builder<S> {
    private Long selection;
    private CalendarConstraints constraints;

    public static Builder<Long> datePicker() {
      return new Builder<>();
    }

    /**
     * Input mode and theme are ignored here, while Material applies both to the picker it builds.
     */
    public Builder<S> setInputMode(int inputMode) {
      return this;
    }

    public Builder<S> setTheme(int themeResId) {
      return this;
    }

    public Builder<S> setCalendarConstraints(CalendarConstraints constraints) {
      this.constraints = constraints;
      return this;
    }

    public Builder<S> setSelection(S selection) {
      this.selection = (Long) selection;
      return this;
    }

    public MaterialDatePicker<S> build() {
      MaterialDatePicker<S> picker = new MaterialDatePicker<>();
      picker.selection = selection;
      picker.constraints = constraints;
      return picker;
    }
  }
}
