/*
 * Sets the presenter field of a PostTypeBottomSheet from outside its class.
 */
package app.feed.posttype;

public final class FragmentFieldInjector {
  public static void setInjector(PostTypeBottomSheet instance,
      PostTypesPresenter injector) {
    instance.postTypesPresenter = injector;
  }
}
