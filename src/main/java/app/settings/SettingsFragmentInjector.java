/*
 * Contract for injecting dependencies into a given PreferencesFragment.
 */
package app.settings;

public interface SettingsFragmentInjector {
  void injectPreference(PreferencesFragment preference);
}
