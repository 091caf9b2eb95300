/*
 * Binds the views of the altefen layout to typed fields. inflate inflates the layout without
 * attaching it, adds it to the parent if asked, and then hands the root to bind. bind looks up
 * each required view by id in a fixed order inside one labeled block. It wraps the six option rows
 * and the editor row in their own nested bindings, and only then calls the private constructor.
 * The first lookup that returns null breaks out of the block, and the id recorded at that point
 * becomes the resource name in the NullPointerException message. The CoordinatorLayout root is
 * reachable both through getRoot and through the coordinatorLayout field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding3.ProgressLayoutBinding;
import app.di.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.ShapeableImageView;
import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;
import com.welleno.android.ui.feed.altefen.AltefenDropdown;
import com.welleno.android.ui.feed.altefen.chips.ShareChipsView;
import com.welleno.android.ui.feed.altefen.editor.RichEditText;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelLarge;
import com.welleno.android.ui.feed.altefen.editor.panel.EditorPanelSmall;
import com.welleno.android.ui.feed.altefen.preview.FeedEventPreview;
import com.welleno.android.ui.feed.altefen.schedule.ScheduleBanner;

/**
 * Typed references to the views of the altefen layout. Every public field is non-null once an
 * instance exists, because the private constructor is only called after every lookup in bind has
 * succeeded.
 */
public final class AltefenBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the bound root to CoordinatorLayout before storing it here.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  /**
   * Bound to R.id.btn_send. Its type is the Button imported from the core ui package, not
   * android.widget.Button.
   */
  @NonNull
  public final Button sendButton;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Bound to R.id.image, so the field name and the id differ.
   */
  @NonNull
  public final AppCompatImageView attachImage;

  @NonNull
  public final ShareChipsView chipsView;

  /**
   * audienceDropdown, visibilityDropdown and scheduleDropdown share the AltefenDropdown type and
   * differ only by their ids: audience_dropdown, visibility_dropdown and schedule_dropdown.
   */
  @NonNull
  public final AltefenDropdown audienceDropdown;

  /**
   * Same object as rootView. bind takes it by casting the root, not by lookup, so it is a second,
   * public name for the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final AppCompatImageView attachmentButton;

  @NonNull
  public final EditorPanelLarge editorPanelLarge;

  @NonNull
  public final EditorPanelSmall editorPanelSmall;

  @NonNull
  public final FeedEventPreview eventPreview;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * A separate view from userAvatar despite the similar name: this one is an AvatarView with id
   * avatar_view, while userAvatar is a ShapeableImageView with id user_avatar.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final AltefenDropdown visibilityDropdown;

  @NonNull
  public final MentionArea mentionArea;

  /**
   * Bound to R.id.btn_emoji.
   */
  @NonNull
  public final AppCompatImageView emojiButton;

  @NonNull
  public final AltefenDropdown scheduleDropdown;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout optionsLayout;

  /**
   * optionRow1 to optionRow6 are nested bindings, not views. bind finds option_row_1 through
   * option_row_6 as plain Views and passes each one to CardEditBinding.bind.
   */
  @NonNull
  public final CardEditBinding optionRow1;

  @NonNull
  public final CardEditBinding optionRow2;

  @NonNull
  public final CardEditBinding optionRow3;

  @NonNull
  public final CardEditBinding optionRow4;

  @NonNull
  public final CardEditBinding optionRow5;

  @NonNull
  public final CardEditBinding optionRow6;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final HorizontalScrollView chipsScroll;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final AppCompatImageView headerIcon;

  @NonNull
  public final ShapeableImageView userAvatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * Bound to R.id.banner, not to an id matching the field name.
   */
  @NonNull
  public final ScheduleBanner scheduleBanner;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeIcon;

  /**
   * sendButton, publishButton and sendIcon are three distinct views, with ids btn_send,
   * publish_button and send_icon.
   */
  @NonNull
  public final MaterialButton publishButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nested binding that ProgressLayoutBinding.bind builds from the view with id editor_row.
   */
  @NonNull
  public final ProgressLayoutBinding editorRow;

  @NonNull
  public final RichEditText editText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Flow chipFlow;

  @NonNull
  public final View separator;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final AppCompatImageView sendIcon;

  /**
   * Arguments are matched to the call at the end of bind by position only. Several parameters
   * share a type: three AltefenDropdown, six CardEditBinding and several AppCompatImageView.
   * Swapping two of them still compiles but binds the wrong view to a field.
   */
  private AltefenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull Button sendButton,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView attachImage,
      @NonNull ShareChipsView chipsView, @NonNull AltefenDropdown audienceDropdown,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull AppCompatImageView attachmentButton, @NonNull EditorPanelLarge editorPanelLarge,
      @NonNull EditorPanelSmall editorPanelSmall, @NonNull FeedEventPreview eventPreview,
      @NonNull ConstraintLayout contentLayout, @NonNull AvatarView avatarView,
      @NonNull AltefenDropdown visibilityDropdown, @NonNull MentionArea mentionArea,
      @NonNull AppCompatImageView emojiButton, @NonNull AltefenDropdown scheduleDropdown,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout optionsLayout,
      @NonNull CardEditBinding optionRow1, @NonNull CardEditBinding optionRow2,
      @NonNull CardEditBinding optionRow3, @NonNull CardEditBinding optionRow4,
      @NonNull CardEditBinding optionRow5, @NonNull CardEditBinding optionRow6,
      @NonNull LinearLayout footerLayout, @NonNull HorizontalScrollView chipsScroll,
      @NonNull LinearLayout toolbarLayout, @NonNull AppCompatImageView headerIcon,
      @NonNull ShapeableImageView userAvatar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView subtitleText, @NonNull View divider,
      @NonNull ScheduleBanner scheduleBanner, @NonNull ImageView iconImage,
      @NonNull TextView titleText, @NonNull ImageView closeIcon,
      @NonNull MaterialButton publishButton, @NonNull NestedScrollView scrollView,
      @NonNull ProgressLayoutBinding editorRow, @NonNull RichEditText editText,
      @NonNull TextView hintText, @NonNull Flow chipFlow, @NonNull View separator,
      @NonNull RelativeLayout bottomBar, @NonNull AppCompatImageView sendIcon) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.sendButton = sendButton;
    this.contentFrame = contentFrame;
    this.attachImage = attachImage;
    this.chipsView = chipsView;
    this.audienceDropdown = audienceDropdown;
    this.coordinatorLayout = coordinatorLayout;
    this.attachmentButton = attachmentButton;
    this.editorPanelLarge = editorPanelLarge;
    this.editorPanelSmall = editorPanelSmall;
    this.eventPreview = eventPreview;
    this.contentLayout = contentLayout;
    this.avatarView = avatarView;
    this.visibilityDropdown = visibilityDropdown;
    this.mentionArea = mentionArea;
    this.emojiButton = emojiButton;
    this.scheduleDropdown = scheduleDropdown;
    this.cardView = cardView;
    this.optionsLayout = optionsLayout;
    this.optionRow1 = optionRow1;
    this.optionRow2 = optionRow2;
    this.optionRow3 = optionRow3;
    this.optionRow4 = optionRow4;
    this.optionRow5 = optionRow5;
    this.optionRow6 = optionRow6;
    this.footerLayout = footerLayout;
    this.chipsScroll = chipsScroll;
    this.toolbarLayout = toolbarLayout;
    this.headerIcon = headerIcon;
    this.userAvatar = userAvatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.divider = divider;
    this.scheduleBanner = scheduleBanner;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.closeIcon = closeIcon;
    this.publishButton = publishButton;
    this.scrollView = scrollView;
    this.editorRow = editorRow;
    this.editText = editText;
    this.hintText = hintText;
    this.chipFlow = chipFlow;
    this.separator = separator;
    this.bottomBar = bottomBar;
    this.sendIcon = sendIcon;
  }

  /**
   * The covariant return type lets callers use the root as a CoordinatorLayout without casting
   * from View.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates the altefen layout and binds it. If attachToParent is true, parent must not be null,
   * or addView throws NullPointerException.
   */
  @NonNull
  public static AltefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view. It also makes inflate return the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.altefen, parent, false);
    if (attachToParent) {
      // The view is added before bind runs. If a lookup then fails, the exception is thrown while
      // the view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AltefenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // On the success path the method returns from inside the block, so the code after it runs only
    // when a lookup breaks out. The label and the String local named missingId live in separate
    // namespaces and don't clash.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the root's children, not the root itself, and returns null if
      // the root is not a ViewGroup. Its generic result is cast to the declared type on
      // assignment, so a view with this id but another class throws ClassCastException instead of
      // taking the null path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_button;
      // Lookups run in this fixed order, so when several views are missing only the first is
      // reported. For example, with both back_button and btn_send absent, id still holds
      // R.id.back_button at the break and the message names back_button.
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.chips;
      ShareChipsView chipsView = ViewBindings.findChildViewById(rootView, id);
      if (chipsView == null) {
        break missingId;
      }

      id = R.id.audience_dropdown;
      AltefenDropdown audienceDropdown = ViewBindings.findChildViewById(rootView, id);
      if (audienceDropdown == null) {
        break missingId;
      }

      // This is a cast, not a lookup, because the field is the root view itself. A root of another
      // type throws ClassCastException here, after the seven lookups above have passed, instead of
      // the NullPointerException used for missing ids.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.attachment_button;
      AppCompatImageView attachmentButton = ViewBindings.findChildViewById(rootView, id);
      if (attachmentButton == null) {
        break missingId;
      }

      id = R.id.editor_panel_large;
      EditorPanelLarge editorPanelLarge = ViewBindings.findChildViewById(rootView, id);
      if (editorPanelLarge == null) {
        break missingId;
      }

      id = R.id.editor_panel_small;
      EditorPanelSmall editorPanelSmall = ViewBindings.findChildViewById(rootView, id);
      if (editorPanelSmall == null) {
        break missingId;
      }

      id = R.id.event_preview;
      FeedEventPreview eventPreview = ViewBindings.findChildViewById(rootView, id);
      if (eventPreview == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.visibility_dropdown;
      AltefenDropdown visibilityDropdown = ViewBindings.findChildViewById(rootView, id);
      if (visibilityDropdown == null) {
        break missingId;
      }

      id = R.id.mention_area;
      MentionArea mentionArea = ViewBindings.findChildViewById(rootView, id);
      if (mentionArea == null) {
        break missingId;
      }

      id = R.id.btn_emoji;
      AppCompatImageView emojiButton = ViewBindings.findChildViewById(rootView, id);
      if (emojiButton == null) {
        break missingId;
      }

      id = R.id.schedule_dropdown;
      AltefenDropdown scheduleDropdown = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDropdown == null) {
        break missingId;
      }

      id = R.id.card_view;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.options_layout;
      LinearLayout optionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionsLayout == null) {
        break missingId;
      }

      id = R.id.option_row_1;
      // Found as a plain View because the row is handed whole to CardEditBinding.bind on the next
      // line rather than used directly.
      View optionRow1 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow1 == null) {
        break missingId;
      }
      // Runs right after the row's own null check. Any exception from the nested bind propagates
      // straight out of this method, skips the missing-id message below, and happens before later
      // rows are looked up.
      CardEditBinding binding_optionRow1 = CardEditBinding.bind(optionRow1);

      id = R.id.option_row_2;
      View optionRow2 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow2 == null) {
        break missingId;
      }
      CardEditBinding binding_optionRow2 = CardEditBinding.bind(optionRow2);

      id = R.id.option_row_3;
      View optionRow3 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow3 == null) {
        break missingId;
      }
      CardEditBinding binding_optionRow3 = CardEditBinding.bind(optionRow3);

      id = R.id.option_row_4;
      View optionRow4 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow4 == null) {
        break missingId;
      }
      CardEditBinding binding_optionRow4 = CardEditBinding.bind(optionRow4);

      id = R.id.option_row_5;
      View optionRow5 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow5 == null) {
        break missingId;
      }
      CardEditBinding binding_optionRow5 = CardEditBinding.bind(optionRow5);

      id = R.id.option_row_6;
      View optionRow6 = ViewBindings.findChildViewById(rootView, id);
      if (optionRow6 == null) {
        break missingId;
      }
      CardEditBinding binding_optionRow6 = CardEditBinding.bind(optionRow6);

      id = R.id.footer_layout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.chips_scroll;
      HorizontalScrollView chipsScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipsScroll == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.header_icon;
      AppCompatImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      ShapeableImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.name_text;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.banner;
      ScheduleBanner scheduleBanner = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBanner == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.publish_button;
      MaterialButton publishButton = ViewBindings.findChildViewById(rootView, id);
      if (publishButton == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.editor_row;
      // Also a plain View, which ProgressLayoutBinding.bind wraps just below. An exception from
      // that call bypasses the missing-id message in the same way as the option rows.
      View editorRow = ViewBindings.findChildViewById(rootView, id);
      if (editorRow == null) {
        break missingId;
      }
      ProgressLayoutBinding binding_editorRow = ProgressLayoutBinding.bind(editorRow);

      id = R.id.edit_text;
      RichEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.chip_flow;
      // Flow is a ConstraintLayout helper and itself a View, so it is found like any other child.
      Flow chipFlow = ViewBindings.findChildViewById(rootView, id);
      if (chipFlow == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.send_icon;
      // Last of the 46 lookups. If send_icon is the only missing view, every earlier lookup
      // succeeds and the message names send_icon.
      AppCompatImageView sendIcon = ViewBindings.findChildViewById(rootView, id);
      if (sendIcon == null) {
        break missingId;
      }

      // Reached only after all 46 lookups and the seven nested binds succeed. rootView is cast
      // again here for the private field, and it is the same object already held by
      // coordinatorLayout.
      return new AltefenBinding((CoordinatorLayout) rootView, appBar, backButton, sendButton,
          contentFrame, attachImage, chipsView, audienceDropdown, coordinatorLayout, attachmentButton,
          editorPanelLarge, editorPanelSmall, eventPreview, contentLayout, avatarView, visibilityDropdown,
          mentionArea, emojiButton, scheduleDropdown, cardView, optionsLayout, binding_optionRow1,
          binding_optionRow2, binding_optionRow3, binding_optionRow4, binding_optionRow5,
          binding_optionRow6, footerLayout, chipsScroll, toolbarLayout, headerIcon, userAvatar,
          nameText, subtitleText, divider, scheduleBanner, iconImage, titleText, closeIcon,
          publishButton, scrollView, binding_editorRow, editText, hintText, chipFlow, separator,
          bottomBar, sendIcon);
    }
    // id holds the lookup that failed. getResourceName turns it into a name of the form
    // package:id/entry, so a missing title_text yields a message ending in :id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers that catch this exception learn only the first missing id, not every missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
