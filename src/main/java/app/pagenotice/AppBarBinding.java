/*
 * Holds typed references to the views of the layout named by NoticeLayoutId.appBarLayoutId, whose
 * root must be a LinearLayout. inflate creates that layout, using the parent only for layout
 * parameters. It adds the layout to the parent when asked and binds the new root. bind looks up
 * seven child views by id in a fixed order and reuses the root itself as container. It throws with
 * the first id that is missing.
 */
package app.pagenotice;

import app.ui.notice.NoticeLayoutId;
import app.ui.notice.NoticeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.core.ui.PlainButton;

/**
 * {@link ViewBinding} for the app bar layout.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final PlainButton actionButton;

  /**
   * Private, so only bind constructs it, and only once every lookup has succeeded, which keeps all
   * fields non-null.
   */
  private AppBarBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView logo, @NonNull LinearLayout container, @NonNull RelativeLayout header,
      @NonNull Toolbar toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull PlainButton actionButton) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logo = logo;
    this.container = container;
    this.header = header;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so LayoutInflater takes layout parameters from parent
    // while the view is added separately below. parent may be null only when attachToParent is
    // false, because addView is called on it otherwise.
    View root = inflater.inflate(NoticeLayoutId.appBarLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the newly inflated root, not the parent.
    return bind(root);
  }

  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id still set to the id being searched. For example, if
    // appBar and logo are found but header is not, id holds NoticeViewIds.headerId when the block
    // exits.
    missingId: {
      id = NoticeViewIds.appBarId;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = NoticeViewIds.logoId;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // The root itself serves as container, so this field needs no lookup and cannot take the
      // missing-id path. A root of any other type throws ClassCastException here instead.
      LinearLayout container = (LinearLayout) rootView;

      id = NoticeViewIds.headerId;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = NoticeViewIds.toolbarId;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = NoticeViewIds.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = NoticeViewIds.subtitleTextId;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = NoticeViewIds.plainButtonId;
      PlainButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root is cast again for the root field, so getRoot and container refer to the same
      // view.
      return new AppBarBinding((LinearLayout) rootView, appBar, logo, container, header, toolbar, titleText, subtitleText, actionButton);
    }
    // Reached only through a break; the message carries the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
