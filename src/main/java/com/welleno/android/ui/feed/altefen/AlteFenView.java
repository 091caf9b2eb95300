/*
 * Full view contract for the AlteFen screen. It merges loading, post type, sync, presenter and
 * account info callbacks with its own callbacks for load and save errors, the feed event, picker
 * items, closing, post failure, editor refresh and account sync.
 */
package com.welleno.android.ui.feed.altefen;

import sync.SyncView;

import presenter.PresenterView;

import accountinfo.AccountInfoView;

import com.welleno.android.core.data.model.entity.account.Account;
import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;

import java.util.List;

public interface AlteFenView extends AlteFenLoadingView, AlteFenPostTypesView, SyncView, PresenterView, AccountInfoView {
  void showLoadError(Throwable error);

  void showSaveError(Throwable error);

  void showFeedEvent(FeedListItem.FeedEvent feedEvent);

  void showPickerItems(List<PickerItem> pickerItems);

  /**
   * Unlike the other members here, this returns a result to its caller.
   */
  boolean closeAlteFen();

  void onPostFailed();

  void refreshEditor();

  void showBlinkAssist();

  void onAliasSyncError(Throwable error);

  void scheduleDelayedEvent();

  void onAccountSynced(Account account);
}
