/*
 * Static setters that store a SaveDndPresenter and a SnoozePresenter into a SnoozeDialogFragment's
 * fields.
 */
package app.hilt;

import savednd.SaveDndPresenter;

public final class FragmentFieldInjector {
  public static void injectHelper(SnoozeDialogFragment fragment, SaveDndPresenter helper) {
    fragment.saveDndPresenter = helper;
  }

  public static void injectHandler(SnoozeDialogFragment fragment, SnoozePresenter handler) {
    fragment.snoozePresenter = handler;
  }
}
