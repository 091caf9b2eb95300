package app.reports2;

import android.content.Context;

import fragment.BaseFragment;

import ie.f_2;

import le.c_2;
import le.e_2;

/** Hilt base of the report detail screen: it injects the screen once, on its first attach. */
public abstract class HiltReportFragment extends BaseFragment implements c_2 {
  private f_2 componentManager;

  private boolean injected;

  @Override
  public final Object I7() {
    if (componentManager == null) {
      componentManager = new f_2(this);
    }
    return componentManager.I7();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((ReportFragmentInjector) I7()).injectReportFragment((ReportFragment) e_2.a(this));
    }
  }
}
