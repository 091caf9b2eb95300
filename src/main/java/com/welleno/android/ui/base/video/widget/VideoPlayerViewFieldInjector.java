/*
 * Assigns a VideoPlayerView's ApiClient, ConfigManager, DataManager and EventBus fields, one per
 * static method, and overwrites any earlier value.
 */
package com.welleno.android.ui.base.video.widget;

import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

import network.api.ApiClient;

public final class VideoPlayerViewFieldInjector {
  public static void injectPlayerEngine(VideoPlayerView instance, ApiClient apiClient) {
    instance.apiClient = apiClient;
  }

  /**
   * Takes a ConfigManager and stores it as appUrls, whatever the method name suggests.
   */
  public static void injectEventBus(VideoPlayerView instance, ConfigManager appUrls) {
    instance.appUrls = appUrls;
  }

  public static void injectSettings(VideoPlayerView instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectAnalytics(VideoPlayerView instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
