/*
 * Writes values straight into three FeedComment fields, one static method per field. Each call
 * overwrites the previous value and passes null through unchecked.
 */
package com.welleno.android.core.ui.feed;

import app.branding.BrandingColorizer;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class FeedCommentFieldSetter {
  
  public static void injectPresenter(FeedComment instance, BrandingColorizer value) {
    instance.brandingService = value;
  }
  
  public static void injectImageLoader(FeedComment instance, DataManager value) {
    instance.dataManager = value;
  }
  
  public static void injectStorage(FeedComment instance, EventBus value) {
    instance.rxEventBus = value;
  }
}
