/*
 * Contract that HiltFragmentBase casts its component to in order to inject a
 * ConversationDetailFragment.
 */
package app.conversation.actions;

public interface ComponentInjector {

    void injectComponent(ConversationDetailFragment args);
}
