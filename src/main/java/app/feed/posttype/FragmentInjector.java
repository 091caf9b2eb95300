package app.feed.posttype;

/**
 * inject() casts the object returned by generatedComponent() to this type before calling it.
 */
public interface FragmentInjector {
  void injectFragment(PostTypeBottomSheet fragment);
}
