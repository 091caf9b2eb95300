/*
 * MVP view contract with one callback taking a MessageSentUiModel and an onError callback taking a
 * Throwable.
 */
package com.welleno.android.ui.base.reply;

import app.ui.base.MvpView;

import app.composer.MessageSentUiModel;

public interface ReplyFragmentInjector extends MvpView {
  void injectReplyView(MessageSentUiModel messageSentUiModel);

  void onError(Throwable t);
}
