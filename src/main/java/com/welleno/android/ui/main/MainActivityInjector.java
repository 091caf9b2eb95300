/*
 * Contract the activity component is cast to; HiltMainActivity passes itself here.
 */
package com.welleno.android.ui.main;

public interface MainActivityInjector {
  void inject(MainActivity mainActivity);
}
