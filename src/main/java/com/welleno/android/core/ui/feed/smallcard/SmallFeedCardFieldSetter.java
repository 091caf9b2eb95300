/*
 * Four independent static setters, each storing one value into a SmallFeedCard field: a
 * BrandingColorizer, a ConfigManager, a DataManager and an EventBus. None checks for null or reads
 * existing state, so calling order is free and a repeated call replaces the earlier value.
 */
package com.welleno.android.core.ui.feed.smallcard;

import app.branding.BrandingColorizer;

import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class SmallFeedCardFieldSetter {
  
  public static void injectPresenter(SmallFeedCard instance, BrandingColorizer value) {
    instance.brandingService = value;
  }
  
  public static void injectSettings(SmallFeedCard instance, ConfigManager value) {
    instance.configManager = value;
  }
  
  public static void injectImageLoader(SmallFeedCard instance, DataManager value) {
    instance.dataManager = value;
  }
  
  public static void injectStorage(SmallFeedCard instance, EventBus value) {
    instance.rxEventBus = value;
  }
}
