/*
 * Gives typed access to the app-bar recycler layout: a CoordinatorLayout root that holds an app
 * bar, a button, an avatar image, a recycler and a toolbar. inflate inflates the layout
 * unattached, adds it to parent only when asked, and then always delegates to bind. bind checks
 * five child ids in order and throws on the first one missing, naming it; otherwise every field of
 * the binding it returns is non-null. content and the private root refer to the same cast root
 * view.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class AppBarRecyclerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout content;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Button bottomButton;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  private AppBarRecyclerBinding(@NonNull CoordinatorLayout rootView, @NonNull CoordinatorLayout content,
      @NonNull AppBarLayout appBar, @NonNull Button button, @NonNull ShapeableImageView image,
      @NonNull RecyclerView recycler, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.appBar = appBar;
    this.bottomButton = button;
    this.image = image;
    this.recyclerView = recycler;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the optional addView below is
    // the only place where the view joins parent.
    View root = inflater.inflate(LayoutResourceIds.app_bar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarRecyclerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Lookup order is app bar, button, avatar, recycler, toolbar. When several views are missing,
    // the first one in this order is the one reported.
    missingId: {
      id = IdResourceIds.app_bar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      // The view found under the button id becomes the bottomButton field.
      id = IdResourceIds.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The avatar id supplies the field named image.
      id = IdResourceIds.avatar;
      ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it cannot cause a break. A root that is not a
      // CoordinatorLayout throws ClassCastException here instead.
      CoordinatorLayout content = (CoordinatorLayout) rootView;

      id = IdResourceIds.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = IdResourceIds.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new AppBarRecyclerBinding(content, content, appBar, button, image,
          recycler, toolbar);
    }
    // id holds the last id assigned before the break. For example, it is IdResourceIds.recycler
    // when the app bar, button and avatar were found but the recycler was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
