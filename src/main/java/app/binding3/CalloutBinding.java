/*
 * Wraps a callout layout whose root view is itself the Callout. inflate creates it detached and
 * optionally adds it to parent, and bind casts the root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.welleno.android.core.ui.Callout;
import com.welleno.android.core.ui.R;

public final class CalloutBinding implements ViewBinding {
  @NonNull
  private final Callout rootView;

  @NonNull
  public final Callout callout;

  private CalloutBinding(@NonNull Callout rootView, @NonNull Callout callout) {
    this.rootView = rootView;
    this.callout = callout;
  }

  @Override
  @NonNull
  public Callout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalloutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return CalloutBinding.bind(root);
  }

  @NonNull
  public static CalloutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The callout field and the root are the same object. A root that is not a Callout throws
    // ClassCastException here instead of a missing-view error.
    Callout callout = (Callout) rootView;

    return new CalloutBinding((Callout) rootView, callout);
  }
}
