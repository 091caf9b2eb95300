// Stand-in for Material's MaterialPickerOnPositiveButtonClickListener: told of the selection when the picker's OK button is tapped.
package com.google.android.material.datepicker;

public interface MaterialPickerOnPositiveButtonClickListener<S> {
  void onPositiveButtonClick(S selection);
}
