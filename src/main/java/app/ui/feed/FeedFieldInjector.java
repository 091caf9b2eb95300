/*
 * Assigns a FavouritesPresenter to a FavouritesFragment's presenter field and does nothing else.
 */
package app.ui.feed;

public final class FeedFieldInjector {
  public static void injectPresenter(FavouritesFragment someFragment, FavouritesPresenter presenter) {
    someFragment.presenter = presenter;
  }
}
