/*
 * Maps a message card layout with twenty descendant views onto typed fields, among them text
 * views, flows, flexbox layouts, image views, an attachment view and an avatar view. inflate
 * delegates to inflateAndAttach with no parent, which builds the layout and passes its root to
 * bind. bind looks the children up by id in a nested chain, so each lookup runs only once every
 * earlier one has succeeded. The first absent view ends the chain with a NullPointerException
 * naming its id. The root card is cast rather than searched for and is stored as both root and
 * cardView.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;
import com.welleno.android.core.ui.attachment.AttachmentView;
import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.core.ui.image.BlinkImageViewImpl;

public final class MessageItemBinding implements androidx.viewbinding.ViewBinding {
  /**
   * Same MaterialCardView object as cardView; bind passes the cast root for both.
   */
  @NonNull
  private final MaterialCardView root;

  @NonNull
  public final AttachmentView attachmentView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Found under the flow id; secondFlow below is a separate Flow under its own id.
   */
  @NonNull
  public final Flow flow;

  @NonNull
  public final AppCompatTextView primaryText;

  @NonNull
  public final AppCompatTextView secondaryText;

  @NonNull
  public final Button button;

  /**
   * The card
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final Flow secondFlow;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView timeText;

  /**
   * tagsLayout and reactionsLayout are both FlexboxLayout, told apart only by their ids.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final FlexboxLayout reactionsLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final ShapeableImageView thumbnailImage;

  @NonNull
  public final BlinkImageViewImpl blinkImage;

  @NonNull
  public final BlinkImageViewImpl blinkImageSecond;

  /**
   * Unlike the container in the row and button card bindings, this one is a FrameLayout found by
   * id inside the card, not the root itself.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShapeableImageView previewImage;

  @NonNull
  public final BlinkImageViewImpl badgeImage;

  /**
   * Takes the views in the same order bind finds them, with cardView placed before
   * constraintLayout as in the lookup chain. Swapping two arguments of one type, such as the two
   * Flows or the BlinkImageViewImpl views, would still compile but bind the wrong views.
   */
  private MessageItemBinding(@NonNull MaterialCardView rootView,
      @NonNull AttachmentView attachmentView, @NonNull AvatarView avatarView,
      @NonNull Flow flow, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText, @NonNull Button button,
      @NonNull MaterialCardView cardView, @NonNull ConstraintLayout constraintLayout,
      @NonNull AppCompatTextView labelText, @NonNull Flow secondFlow,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView timeText,
      @NonNull FlexboxLayout tagsLayout, @NonNull FlexboxLayout reactionsLayout,
      @NonNull AppCompatTextView countText, @NonNull ShapeableImageView thumbnailImage,
      @NonNull BlinkImageViewImpl blinkImage, @NonNull BlinkImageViewImpl blinkImageSecond,
      @NonNull FrameLayout container, @NonNull ShapeableImageView previewImage,
      @NonNull BlinkImageViewImpl badgeImage) {
    this.root = rootView;
    this.attachmentView = attachmentView;
    this.avatarView = avatarView;
    this.flow = flow;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.button = button;
    this.cardView = cardView;
    this.constraintLayout = constraintLayout;
    this.labelText = labelText;
    this.secondFlow = secondFlow;
    this.detailText = detailText;
    this.timeText = timeText;
    this.tagsLayout = tagsLayout;
    this.reactionsLayout = reactionsLayout;
    this.countText = countText;
    this.thumbnailImage = thumbnailImage;
    this.blinkImage = blinkImage;
    this.blinkImageSecond = blinkImageSecond;
    this.container = container;
    this.previewImage = previewImage;
    this.badgeImage = badgeImage;
  }

  /**
   * Returns the card, the same object as cardView.
   */
  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return root;
  }

  @NonNull
  public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false means the view is never attached and the inflater has no
    // parent to build the root's layout params from.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static MessageItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToParent) {
    int resId = LayoutResourceIds.message_item;
    // A non-null viewGroup lets the inflater make layout params for the root without adding it.
    // The add happens below only when attachToParent is true, and then viewGroup must be non-null
    // since addView is called on it.
    View view = inflater.inflate(resId, viewGroup, false);
    if(attachToParent)
      viewGroup.addView(view);
    return bind(view);
  }

  @NonNull
  public static MessageItemBinding bind(@NonNull View view) {
    // id is reassigned before each lookup and left unchanged on failure, so the value reaching the
    // end is the id of the first missing view. For example, if every view up to tags_layout is
    // present but reactions_layout is absent, id is IdResourceIds.reactions_layout and none of the
    // later views are searched.
    int id = IdResourceIds.attachment_view;
    AttachmentView attachmentView = (AttachmentView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(attachmentView != null) {
      id = IdResourceIds.avatar_view;
      AvatarView avatarView = (AvatarView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if(avatarView != null) {
        id = IdResourceIds.flow;
        Flow flow = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if(flow != null) {
          id = IdResourceIds.primary_text;
          AppCompatTextView primaryText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
          if(primaryText != null) {
            id = IdResourceIds.secondary_text;
            AppCompatTextView secondaryText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
            if(secondaryText != null) {
              id = IdResourceIds.button;
              // The result is cast to Button, so a view of another class under this id throws
              // ClassCastException rather than the missing-view error.
              Button button = (Button) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
              if(button != null) {
                // The root view doubles as the card view
                MaterialCardView cardView = (MaterialCardView)view;
                // Runs after the root cast above, so a root that is not a MaterialCardView fails
                // with ClassCastException before the constraint layout is searched.
                id = IdResourceIds.constraint_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                if(constraintLayout != null) {
                  id = IdResourceIds.label_text;
                  AppCompatTextView labelText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                  if(labelText != null) {
                    id = IdResourceIds.second_flow;
                    Flow secondFlow = (Flow) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                    if(secondFlow != null) {
                      id = IdResourceIds.detail_text;
                      AppCompatTextView detailText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                      if(detailText != null) {
                        id = IdResourceIds.time_text;
                        AppCompatTextView timeText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                        if(timeText != null) {
                          id = IdResourceIds.tags_layout;
                          FlexboxLayout tagsLayout = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                          if(tagsLayout != null) {
                            id = IdResourceIds.reactions_layout;
                            FlexboxLayout reactionsLayout = (FlexboxLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                            if(reactionsLayout != null) {
                              id = IdResourceIds.count_text;
                              AppCompatTextView countText = (AppCompatTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                              if(countText != null) {
                                id = IdResourceIds.thumbnail_image;
                                // Uses the Material ShapeableImageView imported above, a different
                                // class from the ShapeableImageView held by ButtonCardBinding2.
                                ShapeableImageView thumbnailImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                if(thumbnailImage != null) {
                                  id = IdResourceIds.blink_image;
                                  // blinkImage, blinkImageSecond and badgeImage share the
                                  // BlinkImageViewImpl type but are three separate lookups under
                                  // three ids.
                                  BlinkImageViewImpl blinkImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                  if(blinkImage != null) {
                                    id = IdResourceIds.blink_image_second;
                                    BlinkImageViewImpl blinkImageSecond = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                    if(blinkImageSecond != null) {
                                      id = IdResourceIds.container;
                                      FrameLayout container = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                      if(container != null) {
                                        id = IdResourceIds.preview_image;
                                        ShapeableImageView previewImage = (ShapeableImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                        if(previewImage != null) {
                                          id = IdResourceIds.badge_image;
                                          BlinkImageViewImpl badgeImage = (BlinkImageViewImpl) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
                                          if(badgeImage != null) {
                                            // Reached only when all twenty lookups succeeded;
                                            // cardView is passed both as rootView and as cardView,
                                            // in the constructor's parameter order.
                                            return new MessageItemBinding(cardView,
                                                attachmentView, avatarView, flow, primaryText,
                                                secondaryText, button, cardView,
                                                constraintLayout, labelText, secondFlow, detailText,
                                                timeText, tagsLayout, reactionsLayout, countText,
                                                thumbnailImage, blinkImage, blinkImageSecond,
                                                container, previewImage, badgeImage);
                                          }
                                        }
                                      }
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName expands the surviving id into its full resource name (package, type and
    // entry), which is appended to the fixed message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
