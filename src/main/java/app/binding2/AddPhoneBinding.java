/*
 * Inflates add_phone and looks up its four required views once, in the constructor, so every
 * public field is set by the time inflate returns. A missing view stops construction with a
 * NullPointerException that names the absent id. Unlike the neighbouring bindings there is no bind
 * method, so a binding can only be made from a freshly inflated layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.R;
import com.welleno.android.core.ui.countrycode.CountryCodeEditText;

/**
 * Binds the add_phone layout: an app bar with its toolbar and done action above the number field.
 */
public final class AddPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView done;

  @NonNull
  public final CountryCodeEditText countryCodeEditText;

  private AddPhoneBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    appbar = find(rootView, R.id.appbar);
    toolbar = find(rootView, R.id.toolbar);
    done = find(rootView, R.id.done);
    countryCodeEditText = find(rootView, R.id.countryCodeEditText);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * T is inferred from the field the result is assigned to, so a view of another type fails with a
   * ClassCastException at that assignment in the constructor, not inside this helper.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }

  @NonNull
  public static AddPhoneBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attaching is left to the
    // flag, and when the flag is true parent must not be null.
    View root = inflater.inflate(R.layout.add_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new AddPhoneBinding((LinearLayout) root);
  }
}
