/*
 * Static setters that each store one dependency into a field of a MainActivity instance. They
 * write the fields directly, so every target field must be visible from this package. No setter
 * checks its argument; null and repeated calls simply overwrite the field.
 */
package com.welleno.android.ui.main;

import app.intercom.AccountPreferences;

import app.ui.notice.UpdatePromptPresenter;

import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.BrandingComponentsManager;
import com.welleno.android.core.notification.ConversationNotificationManager;

import app.video.VideoCacheHelper;

import app.folder2.FolderActionHandler;

import app.main.di.SurveyLauncher;

public final class MainActivityFieldSetters {
  /**
   * Replaces whatever navigator held before, with no validation.
   */
  public static void setNavigator(MainActivity instance, AccountSwitcher navigator) {
    instance.navigator = navigator;
  }

  /**
   * The stored object is the BrandingComponentsManager passed in, assigned without conversion.
   */
  public static void setMessageRepository(MainActivity instance,
      BrandingComponentsManager messageRepository) {
    instance.messageRepository = messageRepository;
  }

  public static void setUserRepository(MainActivity instance, ConfigManager userRepository) {
    instance.userRepository = userRepository;
  }

  public static void setRouter(MainActivity instance, AccountPreferences router) {
    instance.router = router;
  }

  /**
   * As with the other setters, the argument type is taken as declared and written straight to the
   * field.
   */
  public static void setAnalyticsTracker(MainActivity instance,
      FolderActionHandler analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void setSessionStore(MainActivity instance, UpdatePromptPresenter sessionStore) {
    instance.sessionStore = sessionStore;
  }

  public static void setNotificationManager(MainActivity instance,
      ConversationNotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void setMessageSubscriber(MainActivity instance,
      SharedTextPresenter messageSubscriber) {
    instance.messageSubscriber = messageSubscriber;
  }

  /**
   * A SurveyLauncher is stored under featureFlags; nothing else happens.
   */
  public static void setFeatureFlags(MainActivity instance, SurveyLauncher featureFlags) {
    instance.featureFlags = featureFlags;
  }

  public static void setConversationView(MainActivity instance,
      UnreadCountPresenter conversationView) {
    instance.conversationView = conversationView;
  }

  /**
   * Needs MainActivity.preferences to be non-private, like every field set here.
   */
  public static void setPreferences(MainActivity instance, VideoCacheHelper preferences) {
    instance.preferences = preferences;
  }
}
