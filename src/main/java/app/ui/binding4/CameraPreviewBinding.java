/*
 * Holds typed references to the views of one layout whose root is a NestedScrollView, so callers
 * reach the title, form input, camera PreviewView, card and buttons without their own lookups.
 * inflate builds the view tree from ResourceIds2.v and passes it to bind. bind looks up each
 * required child by id in a fixed order and then either builds the binding or throws. The binding
 * only stores these views and keeps no other state.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView caption;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout actions;

  @NonNull
  public final ConstraintLayout form;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView footnote;

  @NonNull
  public final TextView hint;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final PreviewView preview;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button tertiaryButton;

  /**
   * Only bind calls this, after every view is found, so each field is non-null. The argument order
   * differs from the field order, so a new view must sit at matching positions in both the call
   * and this list.
   */
  private CameraPreviewBinding(@NonNull NestedScrollView rootView, @NonNull Button cancelButton,
      @NonNull MaterialCardView card, @NonNull TextView caption, @NonNull Button confirmButton,
      @NonNull LinearLayout actions, @NonNull ConstraintLayout form, @NonNull EditText input,
      @NonNull TextView footnote, @NonNull TextView hint, @NonNull Button primaryButton,
      @NonNull PreviewView preview, @NonNull NestedScrollView scroll,
      @NonNull Button secondaryButton, @NonNull TextView subtitle, @NonNull TextView title,
      @NonNull Button tertiaryButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.card = card;
    this.caption = caption;
    this.confirmButton = confirmButton;
    this.actions = actions;
    this.form = form;
    this.input = input;
    this.footnote = footnote;
    this.hint = hint;
    this.primaryButton = primaryButton;
    this.preview = preview;
    this.scroll = scroll;
    this.secondaryButton = secondaryButton;
    this.subtitle = subtitle;
    this.title = title;
    this.tertiaryButton = tertiaryButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the parent only supplies layout params. The view is
    // added by hand afterwards, and bind runs on the new root in either case.
    View root = inflater.inflate(ResourceIds2.v, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in this order, so when several views are missing the error names the earliest
    // one. For example, with hint and footnote both absent, id is still ResourceIds.n3 when the
    // block is left.
    missingId: {
      id = ResourceIds.V1;
      // findChildViewById searches the root's descendants and returns null when nothing matches. A
      // view found with the wrong class fails with ClassCastException at this assignment, not with
      // the missing-view error below.
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.W1;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = ResourceIds.X1;
      ConstraintLayout form = ViewBindings.findChildViewById(rootView, id);
      if (form == null) {
        break missingId;
      }

      id = ResourceIds.m3;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.n3;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = ResourceIds.o3;
      TextView footnote = ViewBindings.findChildViewById(rootView, id);
      if (footnote == null) {
        break missingId;
      }

      id = ResourceIds.S4;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.B7;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.Y7;
      Button tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }

      id = ResourceIds.A8;
      LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
      if (actions == null) {
        break missingId;
      }

      id = ResourceIds.h9;
      PreviewView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = ResourceIds.p9;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = ResourceIds.q9;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // scroll is not looked up; it is the root itself, cast to NestedScrollView. A root of any
      // other type throws ClassCastException here, after the earlier lookups have passed.
      NestedScrollView scroll = (NestedScrollView) rootView;

      id = ResourceIds.Yc;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.Gd;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The root is passed once as rootView and again as scroll, so getRoot() and scroll return
      // the same view.
      return new CameraPreviewBinding((NestedScrollView) rootView, cancelButton, card, caption,
          confirmButton, actions, form, input, footnote, hint, primaryButton, preview, scroll,
          secondaryButton, subtitle, title, tertiaryButton);
    }
    // This is reached only through a break, with id holding the failed lookup. getResourceName
    // turns that id into its "package:type/entry" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a binding with a null field is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
