/*
 * Action2 singleton with no members of its own, reached through INSTANCE.
 */
package app.settings;

import actions.Action2;

public final class SettingsDefaults implements Action2 {
  public static final SettingsDefaults INSTANCE = new SettingsDefaults();

  private SettingsDefaults() {
  }
}
