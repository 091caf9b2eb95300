/*
 * Tags each id kind with its string prefix.
 */
package app.util;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum IdPrefix {
  /**
   * The prefixes are two or three characters long, and none is the leading part of another, so a
   * prefix match picks exactly one constant.
   */
  Group("g-"),
  User("u-"),
  Message("m-"),
  AppIdentity("i-"),
  LinkedAccount("la-"),
  Integration("l-"),
  App("b-"),
  Alias("al-"),
  Organisation("o-"),
  Conversation("c-"),
  Report("re-");

  private final String prefix;

  /**
   * Holds an immutable list of the constants, built from values().
   */
  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  IdPrefix(String str) {
    this.prefix = str;
  }

  public final String getPrefix() {
    return this.prefix;
  }

}
