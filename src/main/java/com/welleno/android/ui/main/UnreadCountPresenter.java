package com.welleno.android.ui.main;

import javax.inject.Inject;

import app.ui.base.BasePresenter;

/**
 * Presenter the main screen attaches as its tab view while it is alive.
 */
public class UnreadCountPresenter extends BasePresenter<TabSelectionView> {
  @Inject
  public UnreadCountPresenter() {
  }
}
