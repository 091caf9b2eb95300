/*
 * Assigns the given DataManager to a LikeView's dataManager field, with no null check.
 */
package com.welleno.android.core.ui;

import com.welleno.android.core.data.DataManager;

public final class LikeViewBindings {
  public static void setLikeViewData(LikeView instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }
}
