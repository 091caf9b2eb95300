/*
 * Gives typed access to a list screen whose root is a FrameLayout. Its children include a
 * CoordinatorLayout, an app bar, title and subtitle text, back and menu buttons, a RelativeLayout
 * header, a RecyclerView and a floating action button. inflate creates the layout detached, adds
 * it to parent when asked and calls bind. bind looks up nine children in the order the fields are
 * declared and builds the binding only if all are present; otherwise the first absent id becomes a
 * NullPointerException.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class ListScreenBinding3 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  /**
   * This CoordinatorLayout is found as a child by id, not taken from the root. The root is the
   * FrameLayout held in container and rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  /**
   * This field is looked up by the headerLayout id, so its name differs from the id.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageButton menuButton;

  /**
   * This is the same FrameLayout as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout container;

  private ListScreenBinding3(@NonNull FrameLayout rootView, @NonNull TextView title,
      @NonNull TextView subtitle, @NonNull AppBarLayout appBar, @NonNull ImageButton backButton,
      @NonNull CoordinatorLayout coordinator, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView list, @NonNull RelativeLayout header,
      @NonNull ImageButton menuButton, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.title = title;
    this.subtitle = subtitle;
    this.appBar = appBar;
    this.backButton = backButton;
    this.coordinator = coordinator;
    this.fab = fab;
    this.list = list;
    this.header = header;
    this.menuButton = menuButton;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding3 bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first view that is missing.
    missingId: {
      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The coordinator must be a descendant, because findChildViewById does not match rootView
      // itself. A layout whose root carries this id would fail here.
      id = ResourceIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = ResourceIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = ResourceIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = ResourceIds.headerLayout;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = ResourceIds.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The cast comes after all lookups. A root that is not a FrameLayout is reported by
      // ClassCastException only once every child exists; otherwise the missing-view exception
      // comes first.
      FrameLayout container = (FrameLayout) rootView;

      // The root is cast a second time here for rootView, giving the same object stored in
      // container.
      return new ListScreenBinding3((FrameLayout) rootView, title, subtitle, appBar, backButton,
          coordinator, fab, list, header, menuButton, container);
    }
    // If fab and list are both absent, id was last set to the fab id before the break, so only fab
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
