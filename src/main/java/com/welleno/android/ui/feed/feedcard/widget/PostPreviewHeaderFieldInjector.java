/*
 * Static setter that puts a DataManager into PostPreviewHeader's dataManager field; the parameter
 * name differs from the field it fills.
 */
package com.welleno.android.ui.feed.feedcard.widget;

import com.welleno.android.core.data.DataManager;

public final class PostPreviewHeaderFieldInjector {
  public static void setCurrentUser(PostPreviewHeader object, DataManager currentUser) {
    object.dataManager = currentUser;
  }
}
