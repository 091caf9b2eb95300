// Stand-in for androidx.viewbinding's ViewBindings (called as binding.ChildViews): findById is findChildViewById, searching below each direct child of the root.
package binding;

import android.view.View;
import android.view.ViewGroup;

public final class ChildViews {
  private ChildViews() {}

  public static View findById(View rootView, int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      View view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}
