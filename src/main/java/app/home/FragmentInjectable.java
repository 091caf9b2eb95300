package app.home;

/**
 * BaseFragment.injectFragment casts generatedComponent() to this type and calls it once.
 */
public interface FragmentInjectable {

  void injectHomeFragment(HomeFragment homeFragment);
}
