/*
 * Static setters that write a PickerSelections and a PickerSearchPresenter straight into a
 * ChooseManagerFragment's chooserState and searchPresenter fields, with no checks.
 */
package app.ui.viewers;

import account.profile.PickerSelections;

public final class ViewerFieldInjector {
  public static void injectChooserState(ChooseManagerFragment someFragment, PickerSelections  chooserState) {
    someFragment.chooserState = chooserState;
  }

  public static void injectSearchPresenter(ChooseManagerFragment someFragment,
      PickerSearchPresenter    pickerSearchPresenter) {
    someFragment.searchPresenter = pickerSearchPresenter;
  }
}
