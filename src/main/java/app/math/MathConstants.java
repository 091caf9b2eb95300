package app.math;

/**
 * Constants for the math helpers: LN_BASE is ln(2), so logInBase gives the base-2 logarithm.
 */
final class MathConstants {
  static final double LN_BASE = Math.log(2.0);

  private MathConstants() {}
}
