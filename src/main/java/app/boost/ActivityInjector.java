package app.boost;

import app.uistate.ValreLio;
import app.ui.base.MvpView;

/**
 * Implementors are MvpViews that also accept a ValreLio instance.
 */
public interface ActivityInjector extends MvpView {
  void injectFragment(ValreLio fragment);
}
