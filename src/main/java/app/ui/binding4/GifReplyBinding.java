/*
 * Binds the activity_gif_reply layout, a NestedScrollView root holding buttons, layouts, a
 * GifSearch, a QuoteView, an AvatarView, text views and an included ComposerBarBinding. inflate
 * creates the hierarchy and passes it to bind. bind resolves twenty child views by ID in one fixed
 * order and hands one of them to ComposerBarBinding.bind to build the nested binding. The binding
 * is constructed only when every step succeeds. The root is held twice, as getRoot's private root
 * and as the public scrollContainer. Several constructor parameter names differ from the fields
 * they fill, so the assignment list is the reference for which view ends up in which field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.textview.MaterialTextView;
import com.welleno.android.core.ui.image.AvatarView;
import com.welleno.android.ui.base.reply.gif.GifSearch;
import com.welleno.android.ui.conversation.quote.QuoteView;

public final class GifReplyBinding implements ViewBinding {
   @NonNull
   public final AppCompatButton primaryButton;

   @NonNull
   public final RelativeLayout acceptInvitation;

   @NonNull
   public final TextView titleText;

   @NonNull
   public final View bottomOverlay;

   @NonNull
   public final LinearLayout joinChatContainer;

   @NonNull
   public final FrameLayout frameContainer;

   @NonNull
   public final AppCompatButton secondaryButton;

   @NonNull
   public final GifSearch gifSearch;

   @NonNull
   public final AppCompatButton tertiaryButton;

   @NonNull
   public final RelativeLayout replyLayout;

   @NonNull
   public final TextView captionText;

   @NonNull
   public final LinearLayout contentLayout;

   @NonNull
   public final QuoteView replyAreaForwardReply;

   @NonNull
   public final RelativeLayout replyForwardContainer;

   @NonNull
   public final View separatorView;

   /**
    * Nested binding built by ComposerBarBinding.bind from the view found under
    * ResourceIds.reopen_order_btn.
    */
   @NonNull
   public final ComposerBarBinding includedBinding;

   /**
    * Declared among the public fields but private; callers reach it only through getRoot.
    */
   @NonNull
   private final NestedScrollView root;

   /**
    * The same NestedScrollView as root, exposed publicly.
    */
   @NonNull
   public final NestedScrollView scrollContainer;

   @NonNull
   public final LinearLayout userStatus;

   @NonNull
   public final AvatarView avatarView;

   @NonNull
   public final View userStatusDivider;

   @NonNull
   public final MaterialTextView footerText;

   /**
    * Arguments arrive by position and several types repeat: three AppCompatButtons, three
    * RelativeLayouts, three LinearLayouts and three plain Views. A reordered call in bind
    * therefore still compiles but stores views in the wrong fields.
    */
   private GifReplyBinding(@NonNull final NestedScrollView root,
         @NonNull final AppCompatButton primaryButton, @NonNull final RelativeLayout headerLayout,
         @NonNull final TextView titleText, @NonNull final View divider,
         @NonNull final LinearLayout bodyLayout, @NonNull final FrameLayout frameContainer,
         @NonNull final AppCompatButton secondaryButton, @NonNull final GifSearch gifSearch,
         @NonNull final AppCompatButton tertiaryButton,
         @NonNull final RelativeLayout replyLayout, @NonNull final TextView captionText,
         @NonNull final LinearLayout contentLayout, @NonNull final QuoteView quoteView,
         @NonNull final RelativeLayout quoteContainer, @NonNull final View separatorView,
         @NonNull final ComposerBarBinding includedBinding,
         @NonNull final NestedScrollView scrollView, @NonNull final LinearLayout footerLayout,
         @NonNull final AvatarView avatarView, @NonNull final View bottomDivider,
         @NonNull final MaterialTextView footerText) {
      // The fields are assigned under their own names, for example headerLayout goes into
      // acceptInvitation and quoteView into replyAreaForwardReply, so renaming a parameter does
      // not rename the public field.
      this.root = root;
      this.primaryButton = primaryButton;
      this.acceptInvitation = headerLayout;
      this.titleText = titleText;
      this.bottomOverlay = divider;
      this.joinChatContainer = bodyLayout;
      this.frameContainer = frameContainer;
      this.secondaryButton = secondaryButton;
      this.gifSearch = gifSearch;
      this.tertiaryButton = tertiaryButton;
      this.replyLayout = replyLayout;
      this.captionText = captionText;
      this.contentLayout = contentLayout;
      this.replyAreaForwardReply = quoteView;
      this.replyForwardContainer = quoteContainer;
      this.separatorView = separatorView;
      this.includedBinding = includedBinding;
      this.scrollContainer = scrollView;
      this.userStatus = footerLayout;
      this.avatarView = avatarView;
      this.userStatusDivider = bottomDivider;
      this.footerText = footerText;
   }

   @Override
   @NonNull
   public NestedScrollView getRoot() {
      return root;
   }

   @NonNull
   public static GifReplyBinding inflate(@NonNull final LayoutInflater inflater,
         @Nullable final ViewGroup parent, final boolean attachToParent) {
      // With attachToRoot false, parent only supplies layout params, and the returned view is the
      // NestedScrollView root that bind requires.
      View root = inflater.inflate(ResourceIds2.activity_gif_reply, parent, false);
      if (attachToParent) {
        // Attaching is done here only on request; parent must be non-null whenever attachToParent
        // is true.
        parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static GifReplyBinding bind(@NonNull final View rootView) {
      // id is set before each lookup so that after a break it names the view that was missing.
      int id;
      // Every failed lookup breaks out of this block to the single exception below, and only a
      // complete run reaches the return.
      missingId: {
        id = ResourceIds.bannerBarContainer;
        // primaryButton is the AppCompatButton found under ResourceIds.bannerBarContainer; the
        // generic lookup casts on assignment, so a view of another class here raises
        // ClassCastException instead.
        AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
          break missingId;
        }

        id = ResourceIds.bannerContainer;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
          break missingId;
        }

        id = ResourceIds.blockLayout;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
          break missingId;
        }

        id = ResourceIds.blur_holder;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider == null) {
          break missingId;
        }

        id = ResourceIds.body_container;
        LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
        if (bodyLayout == null) {
          break missingId;
        }

        id = ResourceIds.flash_button;
        FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
        if (frameContainer == null) {
          break missingId;
        }

        id = ResourceIds.iconLayout;
        AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
          break missingId;
        }

        id = ResourceIds.imageView;
        GifSearch gifSearch = ViewBindings.findChildViewById(rootView, id);
        if (gifSearch == null) {
          break missingId;
        }

        id = ResourceIds.moreLayout;
        AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
        if (tertiaryButton == null) {
          break missingId;
        }

        id = ResourceIds.msg_header_container;
        RelativeLayout replyLayout = ViewBindings.findChildViewById(rootView, id);
        if (replyLayout == null) {
          break missingId;
        }

        id = ResourceIds.msg_from;
        TextView captionText = ViewBindings.findChildViewById(rootView, id);
        if (captionText == null) {
          break missingId;
        }

        id = ResourceIds.msg_header_label;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
          break missingId;
        }

        id = ResourceIds.my_status;
        QuoteView quoteView = ViewBindings.findChildViewById(rootView, id);
        if (quoteView == null) {
          break missingId;
        }

        id = ResourceIds.permissionDisabledLayout;
        RelativeLayout quoteContainer = ViewBindings.findChildViewById(rootView, id);
        if (quoteContainer == null) {
          break missingId;
        }

        id = ResourceIds.pickup_instruction_divider;
        View separatorView = ViewBindings.findChildViewById(rootView, id);
        if (separatorView == null) {
          break missingId;
        }

        id = ResourceIds.reopen_order_btn;
        // Typed as a plain View because it is only passed on to ComposerBarBinding.bind.
        View composerView = ViewBindings.findChildViewById(rootView, id);
        if (composerView == null) {
          break missingId;
        }
        // This runs before the remaining lookups and receives composerView, not rootView. Any
        // exception it throws leaves this method directly and skips the missing-view message
        // below.
        ComposerBarBinding includedBinding = ComposerBarBinding.bind(composerView);

        // This is the cast root, later stored as scrollContainer. Because the cast sits midway, a
        // root of the wrong type fails only after the first sixteen lookups succeed.
        final NestedScrollView rootLayout = (NestedScrollView) rootView;

        id = ResourceIds.scroll_view;
        // footerLayout, stored as userStatus, is the LinearLayout found under
        // ResourceIds.scroll_view.
        LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
          break missingId;
        }

        id = ResourceIds.panel_smiley_categories;
        AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
        if (avatarView == null) {
          break missingId;
        }

        id = ResourceIds.popup_article;
        View bottomDivider = ViewBindings.findChildViewById(rootView, id);
        if (bottomDivider == null) {
          break missingId;
        }

        id = ResourceIds.username;
        MaterialTextView footerText = ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
          break missingId;
        }

        // rootView is passed as root and rootLayout as scrollView, so both parameters carry the
        // same NestedScrollView.
        return new GifReplyBinding((NestedScrollView) rootView, primaryButton, headerLayout, titleText, divider, bodyLayout, frameContainer, secondaryButton, gifSearch, tertiaryButton, replyLayout, captionText, contentLayout, quoteView, quoteContainer, separatorView, includedBinding, rootLayout, footerLayout, avatarView, bottomDivider, footerText);
      }
      // Reports only the first missing view in lookup order, using its resource name rather than
      // the numeric ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
