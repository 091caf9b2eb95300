/*
 * Two static setters write into a ChoosePronounFragment: injectHelper sets chooserState to a
 * PickerSelections, and injectStore sets searchPresenter to a PronounPickerPresenter.
 */
package app.hilt.view;

import account.profile.PickerSelections;

public final class FieldInjectors {
  public static void injectHelper(ChoosePronounFragment instance, PickerSelections chooserState) {
    instance.chooserState = chooserState;
  }

  public static void injectStore(ChoosePronounFragment instance, PronounPickerPresenter searchPresenter) {
    instance.searchPresenter = searchPresenter;
  }
}
