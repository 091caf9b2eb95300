package com.welleno.android.ui.feed.altefen;

import sync.SyncView;

import presenter.PresenterView;

import accountinfo.AccountInfoView;

import com.welleno.android.core.data.model.ui.base.PickerItem;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem;

import java.util.List;

/**
 * Full share box screen contract, made up of the loading, post type, sync, presenter and account
 * info views.
 */
public interface AlteFenView extends AlteFenLoadingView, AlteFenPostTypesView, SyncView, PresenterView, AccountInfoView {
  void showPost(AlteFenPostItem post);

  void showLoadError(Throwable error);

  void showSaveError(Throwable error);

  void showFeedEvent(FeedListItem.FeedEvent feedEvent);

  void showPickerItems(List<PickerItem> pickerItems);

  /**
   * Closes the share box.
   */
  void dismiss();
}
