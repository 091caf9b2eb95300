package app.util;

import Me.a_2;
import Me.b_2;

/**
 * Declaration order fixes ordinal(): Portrait is 0, Landscape is 1.
 */
public enum Orientation {
  Portrait,
  Landscape;

  private static final a_2 entries = b_2.a(values());

}
