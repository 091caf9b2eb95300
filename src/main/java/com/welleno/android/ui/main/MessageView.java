/*
 * MVP view contract for showing one Message or reporting a Throwable failure.
 */
package com.welleno.android.ui.main;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.entity.message.Message;

public interface MessageView extends MvpView {
  void showMessage(Message message);

  void onError(Throwable error);
}
