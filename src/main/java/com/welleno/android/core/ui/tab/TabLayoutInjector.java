package com.welleno.android.core.ui.tab;

/**
 * HiltTabLayout casts the result of generatedComponent() to this type, so that result must implement it.
 */
public interface TabLayoutInjector {
  void injectTabLayout(TabLayout tabLayout);
}
