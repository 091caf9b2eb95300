package app.math;

/**
 * Final class that can't be instantiated and exposes the static helpers inherited from MathJvmKt.
 */
public final class MathKt extends MathJvmKt {

    private MathKt() {
    }
}
