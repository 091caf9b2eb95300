/*
 * A view contract that receives either a ValreLio UI state to show or a Throwable.
 */
package app.home;

import app.ui.base.MvpView;

import app.uistate.ValreLio;

public interface LoadView extends MvpView {

  void showContent(ValreLio uiState);

  void showError(Throwable throwable);
}
