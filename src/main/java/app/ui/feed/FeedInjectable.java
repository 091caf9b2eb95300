package app.ui.feed;

/**
 * injectIfNeeded casts the generatedComponent() result to this type before injecting.
 */
public interface FeedInjectable {
  void inject(FavouritesFragment favouritesFragment);
}
