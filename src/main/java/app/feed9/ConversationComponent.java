/*
 * Injection entry point that fills a FeedEventDetailFragment's dependencies; HiltBaseFragment
 * calls it once on attach.
 */
package app.feed9;

public interface ConversationComponent {
    void injectFragment(FeedEventDetailFragment feedEventDetailFragment);
}
