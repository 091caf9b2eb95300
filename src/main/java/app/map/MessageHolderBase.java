/*
 * Marker sub-interface that adds nothing to ContentBindable's message view accessor.
 */
package app.map;

public interface MessageHolderBase extends ContentBindable {
}
