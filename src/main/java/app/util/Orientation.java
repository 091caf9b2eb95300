/*
 * Two constants, with entries listing them in declaration order.
 */
package app.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Orientation {
  Portrait,
  Landscape;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

}
