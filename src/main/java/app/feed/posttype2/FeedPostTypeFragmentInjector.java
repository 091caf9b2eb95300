package app.feed.posttype2;

/**
 * BaseFeedFragment casts its component to this type and calls it once, on the first attach.
 */
public interface FeedPostTypeFragmentInjector {

  void injectFeedPostTypeFragment(FeedPostTypeFragment fragment);
}
