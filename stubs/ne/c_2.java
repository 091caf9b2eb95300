// Stand-in for Insetter's InsetterApplyTypeDsl: says which sides of a view get padding from the chosen insets; d = padding() on every side, i = padding(left, top, right, bottom, horizontal, vertical, animated).
package ne;

public final class c_2 {
  static final int LEFT = 1;
  static final int TOP = 2;
  static final int RIGHT = 4;
  static final int BOTTOM = 8;

  int paddingSides;

  c_2() {}

  public static void d(c_2 dsl, boolean animated, int defaultsMask, Object marker) {
    dsl.paddingSides = LEFT | TOP | RIGHT | BOTTOM;
  }

  public static void i(c_2 dsl, boolean left, boolean top, boolean right, boolean bottom,
      boolean horizontal, boolean vertical, boolean animated, int defaultsMask, Object marker) {
    // A set bit in the mask means that argument was left at its default, false.
    boolean[] given = {left, top, right, bottom, horizontal, vertical};
    for (int bit = 0; bit < given.length; bit++) {
      if ((defaultsMask & (1 << bit)) != 0) {
        given[bit] = false;
      }
    }
    int sides = 0;
    if (given[0] || given[4]) {
      sides |= LEFT;
    }
    if (given[1] || given[5]) {
      sides |= TOP;
    }
    if (given[2] || given[4]) {
      sides |= RIGHT;
    }
    if (given[3] || given[5]) {
      sides |= BOTTOM;
    }
    dsl.paddingSides = sides;
  }
}
