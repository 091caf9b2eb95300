/*
 * Binds the contact_card_select layout into typed references to its images, card, icon, avatar and
 * text views. inflate builds the tree without letting the inflater attach it, optionally adds it
 * to the parent, then delegates to bind. bind resolves eleven children by id in a fixed order and
 * casts the root to ConstraintLayout, which serves as both root and content. A missing child
 * aborts with an exception naming its id, so no partly filled instance is produced. No
 * single-argument inflate exists here, so callers always pass a parent argument and a flag.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.ShapeableImageView;
import com.welleno.android.core.ui.image.ShapeableAvatarView;

public final class ContactCardBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ShapeableImageView coverImage;

  public final ShapeableImageView logoImage;

  public final MaterialCardView card;

  public final AppCompatImageView icon;

  public final AppCompatTextView nameText;

  public final AppCompatTextView roleText;

  public final ConstraintLayout content;

  public final AppCompatTextView detailText;

  public final ShapeableAvatarView avatar;

  public final AppCompatTextView emailText;

  public final AppCompatTextView phoneText;

  public final AppCompatTextView addressText;

  private ContactCardBinding(ConstraintLayout root, ShapeableImageView coverImage,
      ShapeableImageView logoImage, MaterialCardView card, AppCompatImageView icon,
      AppCompatTextView nameText, AppCompatTextView roleText, ConstraintLayout content,
      AppCompatTextView detailText, ShapeableAvatarView avatar, AppCompatTextView emailText,
      AppCompatTextView phoneText, AppCompatTextView addressText) {
    this.root = root;
    this.coverImage = coverImage;
    this.logoImage = logoImage;
    this.card = card;
    this.icon = icon;
    this.nameText = nameText;
    this.roleText = roleText;
    this.content = content;
    this.detailText = detailText;
    this.avatar = avatar;
    this.emailText = emailText;
    this.phoneText = phoneText;
    this.addressText = addressText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ContactCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent may be null only when attachToParent is false. With a null parent, the XML root's
    // layout attributes have no parent to generate params from.
    View root = inflater.inflate(R.layout.contact_card_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactCardBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The id variable is updated before each lookup, so the error path after this block can name
    // the exact view that was not found.
    missingId: {
      id = R.id.cover_image;
      // Lookups skip rootView itself and return null for an id no descendant carries.
      ShapeableImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.logo_image;
      ShapeableImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.roleText;
      AppCompatTextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // content is the root cast to ConstraintLayout, not a looked-up child. Any other root type
      // throws ClassCastException here, before detailText and later views are checked.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.detailText;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.avatar;
      ShapeableAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.emailText;
      AppCompatTextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.phoneText;
      AppCompatTextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.addressText;
      AppCompatTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      // content is passed twice: once as the private root behind getRoot and once as the public
      // content field.
      return new ContactCardBinding(content, coverImage, logoImage, card, icon, nameText, roleText,
          content, detailText, avatar, emailText, phoneText, addressText);
    }
    // Example: with avatar missing, the seven earlier lookups and the cast succeeded, id holds
    // R.id.avatar, and the message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
