/*
 * Static numeric helpers: sign through signum, logarithm as the natural log divided by
 * MathConstants.LN_BASE, and rounding that rejects NaN.
 */
package app.math;

class MathJvmKt extends MathBase {
    public MathJvmKt() {}

    public static int sign(int value) {
        return Integer.signum(value);
    }

    public static int sign(long value) {
        return Long.signum(value);
    }

    public static double logInBase(double value) {
        return Math.log(value) / MathConstants.LN_BASE;
    }

    public static float logInBase(float value) {
        return (float) (Math.log(value) / MathConstants.LN_BASE);
    }

    /**
     * Example: 3.0E9 returns Integer.MAX_VALUE, 2.5 returns 3 and -2.5 returns -2, since
     * Math.round rounds halves up.
     */
    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Values outside the int range are clamped instead of overflowing.
        return value > 2.147483647E09 ? Integer.MAX_VALUE : value < -2.147483648E09 ? Integer.MIN_VALUE : (int) Math.round(value);
    }

    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        // Math.round(float) already saturates at the int limits, so no explicit clamp is needed.
        return Math.round(value);
    }

    public static long roundToLong(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static long roundToLong(float value) {
        // Widens to double and delegates, so the NaN check and saturating Math.round of the double
        // overload apply.
        return MathKt.roundToLong((double) value);
    }
}
