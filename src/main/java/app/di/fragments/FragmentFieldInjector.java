/*
 * Static setters that each write one dependency into a FolderOptionsSheet field, passing the
 * argument through unchanged. The method names do not follow the fields: injectUser sets
 * configManager, injectSession sets userSession, injectSettings sets folderClickDelegate and
 * injectFeatures sets rxEventBus.
 */
package app.di.fragments;

import app.folder2.FolderActionHandler;
import com.welleno.android.core.data.ConfigManager;
import com.welleno.android.core.data.DataManager;
import com.welleno.android.core.data.EventBus;

public final class FragmentFieldInjector {
  public static void injectUser(FolderOptionsSheet someFragment, ConfigManager config) {
    someFragment.configManager = config;
  }

  public static void injectSession(FolderOptionsSheet someFragment, DataManager userSession) {
    someFragment.userSession = userSession;
  }

  public static void injectSettings(FolderOptionsSheet someFragment, FolderActionHandler handler) {
    someFragment.folderClickDelegate = handler;
  }

  public static void injectFeatures(FolderOptionsSheet someFragment, EventBus features) {
    someFragment.rxEventBus = features;
  }
}
