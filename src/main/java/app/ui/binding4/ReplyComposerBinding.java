/*
 * Binds a reply composer laid out in a NestedScrollView: a divider, spacer, overlay frame, GIF
 * search, bottom bar, reply row, icon, hint text, a quote view with its container, a toolbar, and
 * an included panel bound through ComposerBarBinding. inflate creates the tree detached and hands
 * it to bind, which resolves all children in one pass and throws on the first missing id. Several
 * fields are named differently from the ids and constructor parameters that feed them, so check
 * the constructor to see which view ends up in which field.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.welleno.android.ui.base.reply.gif.GifSearch;
import com.welleno.android.ui.conversation.quote.QuoteView;

public final class ReplyComposerBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final GifSearch gifSearch;

  @NonNull
  public final FrameLayout overlay;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ComposerBarBinding includedPanel;

  /**
   * Filled from the media_picker_layout lookup, an AppCompatTextView, through the
   * mediaPickerLayout constructor parameter.
   */
  @NonNull
  public final AppCompatTextView hintText;

  /**
   * Not a child: bind passes the root NestedScrollView here too, so scrollContainer and getRoot
   * return the same object.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final RelativeLayout replyForwardContainer;

  @NonNull
  public final QuoteView replyAreaForwardReply;

  @NonNull
  public final RelativeLayout mainContainer;

  @NonNull
  public final View spacer;

  @NonNull
  public final View toolbar;

  /**
   * Parameter names do not match field names: contentGifSearch goes to gifSearch, frame to
   * overlay, quoteContainer to replyForwardContainer, quoteView to replyAreaForwardReply and
   * replyRow to mainContainer.
   */
  private ReplyComposerBinding(@NonNull NestedScrollView rootView, @NonNull View divider,
      @NonNull LinearLayout bottomBar, @NonNull GifSearch contentGifSearch,
      @NonNull FrameLayout frame, @NonNull AppCompatImageView icon,
      @NonNull ComposerBarBinding includedPanel, @NonNull AppCompatTextView mediaPickerLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout quoteContainer,
      @NonNull QuoteView quoteView, @NonNull RelativeLayout replyRow, @NonNull View spacer,
      @NonNull View toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.bottomBar = bottomBar;
    this.gifSearch = contentGifSearch;
    this.overlay = frame;
    this.icon = icon;
    this.includedPanel = includedPanel;
    this.hintText = mediaPickerLayout;
    this.scrollContainer = nestedScrollView;
    this.replyForwardContainer = quoteContainer;
    this.replyAreaForwardReply = quoteView;
    this.mainContainer = replyRow;
    this.spacer = spacer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings, the root cast comes last. With a root of the wrong type, any
   * missing child is still reported by id first, and only a fully populated tree reaches the cast.
   */
  @NonNull
  public static ReplyComposerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = ResourceIds.reply_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ResourceIds.reply_spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = ResourceIds.reply_frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = ResourceIds.gif_search;
      GifSearch contentGifSearch = ViewBindings.findChildViewById(rootView, id);
      if (contentGifSearch == null) {
        break missingId;
      }

      id = ResourceIds.bottom_bar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = ResourceIds.reply_row;
      RelativeLayout replyRow = ViewBindings.findChildViewById(rootView, id);
      if (replyRow == null) {
        break missingId;
      }

      id = ResourceIds.reply_icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = ResourceIds.media_picker_layout;
      AppCompatTextView mediaPickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaPickerLayout == null) {
        break missingId;
      }

      id = ResourceIds.quote_view;
      QuoteView quoteView = ViewBindings.findChildViewById(rootView, id);
      if (quoteView == null) {
        break missingId;
      }

      id = ResourceIds.quote_container;
      RelativeLayout quoteContainer = ViewBindings.findChildViewById(rootView, id);
      if (quoteContainer == null) {
        break missingId;
      }

      id = ResourceIds.reply_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.included_panel;
      View includedPanel = ViewBindings.findChildViewById(rootView, id);
      if (includedPanel == null) {
        break missingId;
      }
      // The nested binding is created only after every other child was found; anything
      // ComposerBarBinding.bind throws escapes from here.
      ComposerBarBinding binding_includedPanel = ComposerBarBinding.bind(includedPanel);

      // Same cast as in the return below; both references are the root, so scrollContainer and
      // rootView hold one object.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      return new ReplyComposerBinding((NestedScrollView) rootView, divider, bottomBar, contentGifSearch, frame, icon, binding_includedPanel, mediaPickerLayout, nestedScrollView, quoteContainer, quoteView, replyRow, spacer, toolbar);
    }
    // id still holds the lookup that failed, anything from reply_divider to included_panel, and is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ReplyComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so bind gets the NestedScrollView root; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(ResourceIds2.reply_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
