/*
 * Four plain enum constants with no fields or methods.
 */
package app.geometry;

public enum CoordinateSpace {
    BASE,

    SENSOR,

    VIEW,

    OUTPUT
}
