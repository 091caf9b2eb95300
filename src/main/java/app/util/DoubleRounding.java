/*
 * Rounds to a number of decimal places using rint, which rounds half to even. Zero or negative
 * places round to a whole number.
 */
package app.util;

public final class DoubleRounding {
  public static final double roundTo(double value, int places) {
    double factor = 1.0d;
    for (int step = 0; step < places; step++) {
      factor *= 10;
    }
    return Math.rint(value * factor) / factor;
  }
}
