/*
 * Static setters that each assign one dependency directly to a FeedCommentAttachment field, with
 * no null check. They share no state, so they may be called in any order, and a later call
 * overwrites the field.
 */
package com.welleno.android.core.ui.feed;

import app.branding.BrandingColorizer;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class FeedCommentAttachmentFieldSetter {
  
  public static void injectPresenter(FeedCommentAttachment instance, BrandingColorizer value) {
    instance.brandingService = value;
  }
  
  public static void injectImageLoader(FeedCommentAttachment instance, DataManager value) {
    instance.dataManager = value;
  }
  
  public static void injectStorage(FeedCommentAttachment instance, EventBus value) {
    instance.rxEventBus = value;
  }
}
