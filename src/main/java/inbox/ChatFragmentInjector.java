package inbox;

/**
 * ChatFragment casts its component to this type when it attaches, to have its presenters and list
 * adapter set.
 */
public interface ChatFragmentInjector {
  void injectChatFragment(ChatFragment fragment);
}
