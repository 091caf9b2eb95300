/*
 * Binds the remind_audience layout's toolbar and empty-state view to typed fields. inflate creates
 * the tree unattached, optionally adds it to parent, and calls bind. bind finds toolbar first,
 * then emptyState. It returns a binding only when both exist, and otherwise throws with the absent
 * one's resource name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.EmptyState;

import app.R;

/**
 * Binding for remind_audience: the screen that reminds a post's audience, a toolbar over an empty
 * state whose button sends the reminder.
 */
public final class RemindAudienceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the AppCompat Toolbar, so a view of another toolbar class under this id fails the
   * assignment.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EmptyState emptyState;

  /**
   * Private, so bind is the only path, and it passes both views only when both were found.
   */
  private RemindAudienceBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull EmptyState emptyState) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.emptyState = emptyState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemindAudienceBinding bind(@NonNull View rootView) {
    // Nested checks replace the labelled block used elsewhere. id changes to emptyState only after
    // toolbar is found, so the message names toolbar whenever toolbar is absent.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.emptyState;
      EmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState != null) {
        // The cast to LinearLayout happens only once both children exist.
        return new RemindAudienceBinding((LinearLayout) rootView, toolbar, emptyState);
      }
    }
    // Reached when either lookup returned null, and id holds the id of that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RemindAudienceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the returned view. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.remind_audience, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
