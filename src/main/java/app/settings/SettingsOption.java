/*
 * Three settings choices, with a private EnumEntries list built from values() in declaration
 * order.
 */
package app.settings;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SettingsOption {
  DarkMode,
  CustomIcon,
  LanguageSettings;

  private static final EnumEntries<SettingsOption> entries=EnumEntriesKt.enumEntries(values());
}
