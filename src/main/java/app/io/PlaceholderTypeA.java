/*
 * Declares a final class with no members beyond the implicit constructor.
 */
package app.io;

public final class PlaceholderTypeA {}
