/*
 * Final adapter that adds nothing to BaseConversationsAdapter and inherits all of its behavior.
 */
package app.conversations;

public final class SimpleDiffAdapter extends BaseConversationsAdapter {
}
