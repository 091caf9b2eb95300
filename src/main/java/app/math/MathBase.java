/*
 * Empty base class with a public no-argument constructor, extended by MathJvmKt.
 */
package app.math;

class MathBase {
    public MathBase() {}
}
