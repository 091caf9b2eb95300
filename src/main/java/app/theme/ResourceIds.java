/*
 * Holds one public, non-final static int, so any caller can reassign it.
 */
package app.theme;

public final class ResourceIds {
    public static int themeStyle = 2131951702;
}
