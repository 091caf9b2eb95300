/*
 * Fills the dependency fields of a BottomBanner one static method at a time, and each method does
 * a single direct assignment. Method names do not match the fields they set, so match callers by
 * parameter type and target field rather than by name. The methods share no state and check
 * nothing, so they can run in any order and a null argument is stored as null.
 */
package com.welleno.android.feature.bottombanner;

import app.branding.BrandingColorizer;
import app.folder2.FolderActionHandler;
import app.navigation3.BottomSheetNavigator;
import app.navigation3.NavigationHostResolver;
import app.navigation3.SettingsBottomSheetNavigator;
import feed.survey.SurveyLauncher;

import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class BottomBannerFieldInjector {
  /**
   * Writes brandingService, whatever the method name says.
   */
  public static void injectHandler(BottomBanner instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }

  public static void injectUserSession(BottomBanner instance, ConfigManager configManager) {
    instance.configManager = configManager;
  }

  public static void injectSettings(BottomBanner instance, DataManager dataManager) {
    instance.dataManager = dataManager;
  }

  public static void injectDetailsNavigator(BottomBanner instance,
      FolderActionHandler folderClickDelegate) {
    instance.folderClickDelegate = folderClickDelegate;
  }

  public static void injectLinkHandler(BottomBanner instance, NavigationHostResolver fragmentResolver) {
    instance.fragmentResolver = fragmentResolver;
  }

  /**
   * The presenter is only stored here like any other dependency, and nothing in this method
   * connects the view to it.
   */
  public static void injectMetrics(BottomBanner instance, BottomBannerPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAccountStore(BottomBanner instance, EventBus rxEventBus) {
    instance.rxEventBus = rxEventBus;
  }

  public static void injectBannerView(BottomBanner instance,
      SettingsBottomSheetNavigator settingsBottomSheetNavigator) {
    instance.settingsBottomSheetNavigator = settingsBottomSheetNavigator;
  }

  public static void injectBannerListener(BottomBanner instance, SurveyLauncher surveyLauncher) {
    instance.surveyLauncher = surveyLauncher;
  }

  /**
   * Takes the general BottomSheetNavigator type but stores it as tasksBottomSheetNavigator, while
   * injectBannerView takes the settings-specific navigator.
   */
  public static void injectBannerClickHandler(BottomBanner instance,
      BottomSheetNavigator tasksBottomSheetNavigator) {
    instance.tasksBottomSheetNavigator = tasksBottomSheetNavigator;
  }
}
