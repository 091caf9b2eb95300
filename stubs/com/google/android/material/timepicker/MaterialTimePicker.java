// Stand-in for Material's MaterialTimePicker: a dialog with a time picker; its OK button hands the picked time to the positive listeners and closes it.
package com.google.android.material.timepicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

public class MaterialTimePicker extends DialogFragment {
  private int hour;
  private int minute;
  private final List<View.OnClickListener> positiveListeners = new ArrayList<>();

  public int getHour() {
    return hour;
  }

  public int getMinute() {
    return minute;
  }

  public boolean addOnPositiveButtonClickListener(View.OnClickListener listener) {
    return positiveListeners.add(listener);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    LinearLayout layout = new LinearLayout(inflater.getContext());
    layout.setOrientation(LinearLayout.VERTICAL);
    TimePicker picker = new TimePicker(inflater.getContext());
    // Always a 24-hour view here; material's picker uses a 12-hour clock unless the builder sets a
    // 24-hour format.
    picker.setIs24HourView(true);
    picker.setHour(hour);
    picker.setMinute(minute);
    picker.setOnTimeChangedListener((view, newHour, newMinute) -> {
      hour = newHour;
      minute = newMinute;
    });
    // The picker takes the height the OK button leaves, so the button keeps its own below it.
    layout.addView(picker, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
    // Only an OK button is offered; material's dialog also has a Cancel button and an input-mode
    // toggle.
    Button ok = new Button(inflater.getContext());
    ok.setText(android.R.string.ok);
    ok.setOnClickListener(v -> {
      for (View.OnClickListener listener : new ArrayList<>(positiveListeners)) {
        listener.onClick(v);
      }
      dismiss();
    });
    layout.addView(ok);
    return layout;
  }

  public static final class Builder {
    private int hour;
    private int minute;

    public Builder setHour(int hour) {
      this.hour = hour;
      return this;
    }

    public Builder setMinute(int minute) {
      this.minute = minute;
      return this;
    }

    public MaterialTimePicker build() {
      MaterialTimePicker picker = new MaterialTimePicker();
      picker.hour = hour;
      picker.minute = minute;
      return picker;
    }
  }
}
