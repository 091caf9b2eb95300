package app.feed.posttype;

/**
 * inject() casts the object returned by I7() to this type before calling it.
 */
public interface FragmentInjector {
  void injectFragment(PostTypeBottomSheet fragment);
}
