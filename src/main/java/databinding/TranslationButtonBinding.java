/*
 * Inflates the translation button layout and binds its icon, loading bar and label, each of them
 * required. inflate hands the new root to bind, which builds the binding on the LinearLayout root
 * once all three views are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.R;

/**
 * Binding for translation_button: an icon, a spinner shown while translating, and a label.
 */
public final class TranslationButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView label;

  private TranslationButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
      @NonNull ProgressBar loadingBar, @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.loadingBar = loadingBar;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslationButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent still supplies layout params; addView uses the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.translation_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslationButtonBinding bind(@NonNull View rootView) {
    // Nested checks take the place of a labelled block. id is reassigned before each lookup, so a
    // missing loading bar leaves id at translation_loading_bar and the label is never looked up.
    int id = R.id.translation_icon;
    ImageView icon = ViewBindings.findChildViewById(rootView, id);
    if (icon != null) {
      id = R.id.translation_loading_bar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar != null) {
        id = R.id.translation_label;
        TextView label = ViewBindings.findChildViewById(rootView, id);
        if (label != null) {
          return new TranslationButtonBinding((LinearLayout) rootView, icon, loadingBar, label);
        }
      }
    }
    // Reached only when a lookup returned null; the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
