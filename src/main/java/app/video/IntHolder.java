/*
 * Immutable holder that carries one int value set at construction.
 */
package app.video;

public final class IntHolder {

    private final int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
