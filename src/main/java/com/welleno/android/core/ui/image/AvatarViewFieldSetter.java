/*
 * Sets AvatarView's branding, data and event-bus fields from supplied values, one static method
 * each. The assignments are direct, unchecked and independent of order.
 */
package com.welleno.android.core.ui.image;

import app.branding.BrandingColorizer;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class AvatarViewFieldSetter {
  
  public static void injectPresenter(AvatarView instance, BrandingColorizer value) {
    instance.brandingService = value;
  }
  
  public static void injectImageLoader(AvatarView instance, DataManager value) {
    instance.dataManager = value;
  }
  
  public static void injectStorage(AvatarView instance, EventBus value) {
    instance.rxEventBus = value;
  }
}
