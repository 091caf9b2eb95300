/*
 * Binds the illustrated explainer layout: a FrameLayout root holding one EmptyState view. inflate
 * creates the layout unattached, adds it to parent when asked, and binds it. bind finds the
 * EmptyState or throws with the missing id's name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.EmptyState;
import com.welleno.android.core.ui.R;

/**
 * Binding for fragment_illo_explainer: a FrameLayout holding one EmptyState.
 */
public final class FragmentIlloExplainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EmptyState emptyState;

  private FragmentIlloExplainerBinding(@NonNull FrameLayout rootView,
      @NonNull EmptyState emptyState) {
    this.rootView = rootView;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIlloExplainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_illo_explainer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIlloExplainerBinding bind(@NonNull View rootView) {
    // The lookup searches below the root, so an EmptyState that is itself the root is not found.
    int id = R.id.empty_state;
    EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
    if (emptyState == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast runs after the lookup, so a missing view is reported before a root of the
    // wrong type.
    return new FragmentIlloExplainerBinding((FrameLayout) rootView, emptyState);
  }
}
