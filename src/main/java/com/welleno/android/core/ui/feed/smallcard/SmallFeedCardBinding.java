package com.welleno.android.core.ui.feed.smallcard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.R;
import com.welleno.android.core.ui.attachment.AttachmentView;
import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

/**
 * Binding for small_feed_card: the small post card with its creator row, text, gallery, post-type
 * button and attachment. The MaterialCardView root is also carouselCard.
 */
public final class SmallFeedCardBinding implements ViewBinding {
  @NonNull private final MaterialCardView rootView;
  @NonNull public final MaterialCardView carouselCard;
  @NonNull public final AppCompatTextView contentText;
  @NonNull public final View featuredFlow;
  @NonNull public final AppCompatTextView featuredLabel;
  @NonNull public final AppCompatTextView featuredTitle;
  @NonNull public final ImageView icon;
  @NonNull public final AvatarView avatar;
  @NonNull public final AppCompatTextView avatarTitle;
  @NonNull public final AppCompatTextView avatarSubtitle;
  @NonNull public final FlexboxLayout gallery;
  @NonNull public final LinearLayout flexboxVerticalContainer;
  @NonNull public final BlinkImageViewImpl imageOne;
  @NonNull public final BlinkImageViewImpl imageTwo;
  @NonNull public final BlinkImageViewImpl imageThree;
  @NonNull public final FrameLayout imageThreeContainer;
  @NonNull public final View imageThreeOverlay;
  @NonNull public final AppCompatTextView galleryCount;
  @NonNull public final Button button;
  @NonNull public final AttachmentView attachment;

  private SmallFeedCardBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
    this.carouselCard = rootView;
    this.contentText = find(rootView, R.id.small_card_content_text);
    this.featuredFlow = find(rootView, R.id.small_card_featured_flow);
    this.featuredLabel = find(rootView, R.id.small_card_featured_label);
    this.featuredTitle = find(rootView, R.id.small_card_featured_title);
    this.icon = find(rootView, R.id.small_card_icon);
    this.avatar = find(rootView, R.id.small_card_avatar);
    this.avatarTitle = find(rootView, R.id.small_card_avatar_title);
    this.avatarSubtitle = find(rootView, R.id.small_card_avatar_subtitle);
    this.gallery = find(rootView, R.id.small_card_gallery);
    this.flexboxVerticalContainer = find(rootView, R.id.small_card_flexbox_vertical_container);
    this.imageOne = find(rootView, R.id.small_card_image_one);
    this.imageTwo = find(rootView, R.id.small_card_image_two);
    this.imageThree = find(rootView, R.id.small_card_image_three);
    this.imageThreeContainer = find(rootView, R.id.small_card_image_three_container);
    this.imageThreeOverlay = find(rootView, R.id.small_card_image_three_overlay);
    this.galleryCount = find(rootView, R.id.small_card_gallery_count);
    this.button = find(rootView, R.id.small_card_button);
    this.attachment = find(rootView, R.id.small_card_attachment);
  }

  /**
   * Throws with the id's name when the layout lacks the view.
   */
  private static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * Inflated without a parent; the card adds the root to itself.
   */
  @NonNull
  public static SmallFeedCardBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.small_feed_card, null, false);
    return new SmallFeedCardBinding((MaterialCardView) root);
  }
}
