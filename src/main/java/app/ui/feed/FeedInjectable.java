package app.ui.feed;

/**
 * injectIfNeeded casts the I7() result to this type before injecting.
 */
public interface FeedInjectable {
  void inject(FavouritesFragment favouritesFragment);
}
