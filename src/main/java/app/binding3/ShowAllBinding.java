/*
 * Binds show_all: inflate builds the row and bind finds the header and link TextViews and wraps
 * them with the LinearLayout root.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

/**
 * Binding for show_all: a section header with a "show all" link beside it.
 */
public final class ShowAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final TextView link;

  private ShowAllBinding(@NonNull LinearLayout rootView, @NonNull TextView header,
      @NonNull TextView link) {
    this.rootView = rootView;
    this.header = header;
    this.link = link;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowAllBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.show_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowAllBinding bind(@NonNull View rootView) {
    // Both lookups run before any check, unlike the labeled-block style, so one test covers both.
    TextView header = ViewBindings.findChildViewById(rootView, R.id.header);
    TextView link = ViewBindings.findChildViewById(rootView, R.id.link);
    // When both are null the message names header; when only link is null, for example with header
    // found, header == null is false and R.id.link is named.
    if (header == null || link == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(header == null ? R.id.header : R.id.link));
    }
    // The root cast comes last, so a root that is not a LinearLayout surfaces as
    // ClassCastException only after both views are found.
    return new ShowAllBinding((LinearLayout) rootView, header, link);
  }
}
