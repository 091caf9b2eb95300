/*
 * Wraps the alpha_numeric_label layout, a frame around one list separator, either by inflating it
 * or by binding an existing root. Both paths end in bind, which throws a NullPointerException
 * naming the separator id when that view is absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.ListSeparator;
import com.welleno.android.core.ui.R;

/**
 * Binding for alpha_numeric_label: a FrameLayout holding the list separator.
 */
public final class AlphaNumericLabelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListSeparator separator;

  private AlphaNumericLabelBinding(@NonNull FrameLayout rootView, @NonNull ListSeparator separator) {
    this.rootView = rootView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlphaNumericLabelBinding bind(@NonNull View rootView) {
    // With only one required view there is no labelled block; the null check throws straight away.
    int id = R.id.separator;
    ListSeparator separator = ViewBindings.findChildViewById(rootView, id);
    if (separator == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new AlphaNumericLabelBinding((FrameLayout) rootView, separator);
  }

  @NonNull
  public static AlphaNumericLabelBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to attachToParent; parent only provides layout params here and must be
    // non-null when the flag is true.
    View root = inflater.inflate(R.layout.alpha_numeric_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
