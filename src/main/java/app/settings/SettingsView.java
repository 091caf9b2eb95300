/*
 * MvpView contract for showing settings, an error, or a message resource.
 */
package app.settings;

import app.ui.base.MvpView;

public interface SettingsView extends MvpView {
  void showSettings(PreferencesUiModel uiModel);

  void showError(Throwable throwable);

  void showMessage(int messageResId);
}
