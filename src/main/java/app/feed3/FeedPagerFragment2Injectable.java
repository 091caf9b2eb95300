package app.feed3;

/**
 * DeferredLoginPresenter.injectFragment casts generatedComponent() to this type and calls it once.
 */
public interface FeedPagerFragment2Injectable {

  void injectFeedPagerFragment2(FeedPagerFragment2 feedPagerFragment2);
}
