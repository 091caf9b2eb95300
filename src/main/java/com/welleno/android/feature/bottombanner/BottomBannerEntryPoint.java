/*
 * MVP view contract whose one extra method receives a BottomBannerUiModel.
 */
package com.welleno.android.feature.bottombanner;

import app.ui.base.MvpView;

public interface BottomBannerEntryPoint extends MvpView {
  void injectBottomBannerCallbacks(BottomBannerUiModel uiModel);
}
