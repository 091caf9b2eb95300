package app.home;

/**
 * BaseFragment.injectFragment casts I7() to this type and calls it once.
 */
public interface FragmentInjectable {

  void injectHomeFragment(HomeFragment homeFragment);
}
