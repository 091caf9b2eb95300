package app.home;

import app.ui.base.MvpView;

import uistate.UiState;

/**
 * Implementations also carry every method that MvpView declares.
 */
public interface LoadView extends MvpView {

  void showContent(UiState uiState);

  void showError(Throwable throwable);
}
