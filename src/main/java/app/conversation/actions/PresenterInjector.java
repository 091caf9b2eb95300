/*
 * Hands a ConversationActionsPresenter to a ConversationDetailFragment through its presenter
 * setter.
 */
package app.conversation.actions;

public final class PresenterInjector {
    public static void injectPresenter(ConversationDetailFragment instance, ConversationActionsPresenter presenter) {
        instance.setConversationDetailPresenter(presenter);
    }
}
