/*
 * Two plain enum constants, ABSOLUTE and RELATIVE_TO_SENSOR, without fields or methods.
 */
package app.geometry;

public enum PositionMode {
    ABSOLUTE,

    RELATIVE_TO_SENSOR
}
