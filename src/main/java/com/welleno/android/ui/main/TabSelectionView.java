/*
 * MVP view callback that receives the integer identifier of a selected tab.
 */
package com.welleno.android.ui.main;

import app.ui.base.MvpView;

public interface TabSelectionView extends MvpView {
  void onTabSelected(int identifier);
}
