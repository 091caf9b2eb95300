package app.util;

import Me.a_2;
import Me.b_2;

/**
 * No prefix is the start of another ("la-" does not begin with "l-"), so a startsWith test matches
 * at most one constant.
 */
public enum IdPrefix {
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

  private static final a_2 entries = b_2.a(values());

  IdPrefix(String str) {
    this.prefix = str;
  }

  public final String getPrefix() {
    return this.prefix;
  }

}
