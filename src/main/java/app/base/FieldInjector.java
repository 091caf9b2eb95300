/*
 * Static setters that write presenters into two ArchivedFragment fields, so injection can assign
 * them from outside the fragment.
 */
package app.base;

public final class FieldInjector {

    public static void setPresenter(
            ArchivedFragment fragment,
            ConversationActionPresenter conversationActionPresenter
    ) {
        fragment.conversationActionPresenter = conversationActionPresenter;
    }

    public static void setNavigator(ArchivedFragment fragment, ArchivedPresenter presenter) {
        fragment.presenter = presenter;
    }
}
