/*
 * Send flow callbacks: refresh state, hiding loading, completion with a flag for a share scheduled
 * in the future, and send errors.
 */
package com.welleno.android.ui.feed.altefen;

import app.ui.base.MvpView;

public interface AlteFenLoadingView extends MvpView {
  void setRefreshing(boolean refreshing);

  void hideLoading();

  void onShareComplete(boolean scheduledInFuture);

  void showSendError(Throwable error);
}
