package app.feed3;

/**
 * DeferredLoginPresenter.injectFragment casts I7() to this type and calls it once.
 */
public interface FeedPagerFragment2Injectable {

  void injectFeedPagerFragment2(FeedPagerFragment2 feedPagerFragment2);
}
