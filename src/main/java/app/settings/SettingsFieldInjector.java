/*
 * Static setters that store a PreferencesPresenter and a PreferenceSectionController into a
 * PreferencesFragment's presenter and adapter fields.
 */
package app.settings;

public final class SettingsFieldInjector {
  public static void injectFactory(PreferencesFragment preference,
      PreferencesPresenter factory) {
    preference.presenter = factory;
  }

  public static void injectPresenter(PreferencesFragment preference,
      PreferenceSectionController presenter) {
    preference.adapter = presenter;
  }
}
