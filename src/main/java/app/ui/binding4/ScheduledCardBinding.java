/*
 * Binds item_scheduled_card, a scheduled post row with date views and a card holding an image,
 * badge, texts and sender, to typed fields. inflate creates the row unattached, optionally adds it
 * to parent, and calls bind. bind finds nine children by id in fixed order and throws with the
 * first absent one's resource name. Unlike the other bindings, it does not cast the root, so the
 * root may be any View type.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welleno.android.core.ui.image.ShapeableAvatarView;

import app.R;

/**
 * Holds the views of R.layout.item_scheduled_card, a scheduled post's row: the date column, then
 * the card with its image, post type badge, title, time and sender.
 */
public final class ScheduledCardBinding implements ViewBinding {
  /**
   * Kept as a plain View, and bind never casts it, so any root class is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView dateDay;

  @NonNull
  public final AppCompatTextView dateMonth;

  /**
   * Typed as a plain View, so any view class with id card satisfies the lookup. Its children are
   * searched from the root, not from card.
   */
  @NonNull
  public final View card;

  @NonNull
  public final ShapeableAvatarView postImage;

  /**
   * Found independently of postImage. Both must be present even if one is hidden at run time.
   */
  @NonNull
  public final AppCompatImageView adornment;

  @NonNull
  public final AppCompatTextView postText;

  @NonNull
  public final AppCompatTextView postTime;

  @NonNull
  public final AppCompatTextView from;

  /**
   * Looked up last, so it is named only when all eight earlier views were found.
   */
  @NonNull
  public final AppCompatTextView postType;

  /**
   * Six parameters share the type AppCompatTextView, so reordering dateDay, dateMonth, postText,
   * postTime, from or postType at the call site still compiles and binds the wrong views.
   */
  private ScheduledCardBinding(@NonNull View rootView, @NonNull AppCompatTextView dateDay,
      @NonNull AppCompatTextView dateMonth, @NonNull View card, @NonNull ShapeableAvatarView postImage,
      @NonNull AppCompatImageView adornment, @NonNull AppCompatTextView postText,
      @NonNull AppCompatTextView postTime, @NonNull AppCompatTextView from,
      @NonNull AppCompatTextView postType) {
    this.rootView = rootView;
    this.dateDay = dateDay;
    this.dateMonth = dateMonth;
    this.card = card;
    this.postImage = postImage;
    this.adornment = adornment;
    this.postText = postText;
    this.postTime = postTime;
    this.from = from;
    this.postType = postType;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the row as the returned view. parent only supplies layout params, as
    // needed when rows are built for a list.
    View root = inflater.inflate(R.layout.item_scheduled_card, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order is dateDay, dateMonth, card, postImage, adornment, postText, postTime, from,
    // postType. With postImage and from both absent, postImage is reported.
    missingId: {
      id = R.id.dateDay;
      AppCompatTextView dateDay = ViewBindings.findChildViewById(rootView, id);
      if (dateDay == null) {
        break missingId;
      }
      id = R.id.dateMonth;
      AppCompatTextView dateMonth = ViewBindings.findChildViewById(rootView, id);
      if (dateMonth == null) {
        break missingId;
      }
      id = R.id.card;
      View card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }
      id = R.id.postImage;
      ShapeableAvatarView postImage = ViewBindings.findChildViewById(rootView, id);
      if (postImage == null) {
        break missingId;
      }
      id = R.id.adornment;
      AppCompatImageView adornment = ViewBindings.findChildViewById(rootView, id);
      if (adornment == null) {
        break missingId;
      }
      id = R.id.postText;
      AppCompatTextView postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }
      id = R.id.postTime;
      AppCompatTextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }
      id = R.id.from;
      AppCompatTextView from = ViewBindings.findChildViewById(rootView, id);
      if (from == null) {
        break missingId;
      }
      id = R.id.postType;
      AppCompatTextView postType = ViewBindings.findChildViewById(rootView, id);
      if (postType == null) {
        break missingId;
      }
      // No cast is applied to rootView here, so the only failures bind can raise are missing views
      // or child type mismatches.
      return new ScheduledCardBinding(rootView, dateDay, dateMonth, card, postImage, adornment,
          postText, postTime, from, postType);
    }
    // id still holds the value assigned before the null lookup, and getResourceName turns it into
    // the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
