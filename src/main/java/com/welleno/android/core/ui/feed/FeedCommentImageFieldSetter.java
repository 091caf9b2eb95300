/*
 * Assigns a BrandingColorizer, DataManager or EventBus to the matching FeedCommentImage field. The
 * methods share no state, so their order does not matter, and repeating one just overwrites the
 * field.
 */
package com.welleno.android.core.ui.feed;

import app.branding.BrandingColorizer;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class FeedCommentImageFieldSetter {
  
  public static void injectPresenter(FeedCommentImage instance, BrandingColorizer value) {
    instance.brandingService = value;
  }
  
  public static void injectImageLoader(FeedCommentImage instance, DataManager value) {
    instance.dataManager = value;
  }
  
  public static void injectStorage(FeedCommentImage instance, EventBus value) {
    instance.rxEventBus = value;
  }
}
