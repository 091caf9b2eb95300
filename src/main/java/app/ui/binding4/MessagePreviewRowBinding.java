/*
 * Binds one message preview row under a RelativeLayout root: a flexbox, header and footer layouts,
 * sender, subject, preview and timestamp text views, and a status icon. bind looks up the eight
 * children in a fixed order and stops with a NullPointerException naming the first absent id.
 * Every lookup must succeed, so a returned binding never holds a null view. inflate creates the
 * row and passes it to bind.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.welleno.android.ui.inbox.chat.widget.MessagePreviewTextView;
import com.welleno.android.ui.inbox.chat.widget.TimePositionTextView;

import app.di.ResourceIds;
import app.di.ResourceIds2;

/**
 * Holds view references only; it sets no listeners and keeps no other state.
 */
public final class MessagePreviewRowBinding implements ViewBinding {
  private final RelativeLayout root;

  public final FlexboxLayout flexbox;

  public final LinearLayout header;

  public final TextView sender;

  public final AppCompatImageView statusIcon;

  public final TextView subject;

  public final LinearLayout footer;

  public final MessagePreviewTextView preview;

  public final TimePositionTextView timestamp;

  /**
   * Nine parameters filled positionally by bind. The four TextView-typed ones (sender, subject,
   * preview, timestamp) can be swapped without a compile error, so their order must stay aligned.
   */
  private MessagePreviewRowBinding(
      RelativeLayout root,
      FlexboxLayout flexbox,
      LinearLayout header,
      TextView sender,
      AppCompatImageView statusIcon,
      TextView subject,
      LinearLayout footer,
      MessagePreviewTextView preview,
      TimePositionTextView timestamp
  ) {
    this.root = root;
    this.flexbox = flexbox;
    this.header = header;
    this.sender = sender;
    this.statusIcon = statusIcon;
    this.subject = subject;
    this.footer = footer;
    this.preview = preview;
    this.timestamp = timestamp;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static MessagePreviewRowBinding bind(View view) {
    FlexboxLayout flexbox;
    int viewId = ResourceIds.previewFlexbox;
    // The generic lookup infers FlexboxLayout from the assignment. A child of another class under
    // this id throws ClassCastException before the null check.
    flexbox = ViewBindings.findChildViewById(view, viewId);
    if (flexbox == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    LinearLayout header;
    viewId = ResourceIds.previewHeader;
    header = ViewBindings.findChildViewById(view, viewId);
    if (header == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    TextView sender;
    viewId = ResourceIds.previewSender;
    sender = ViewBindings.findChildViewById(view, viewId);
    if (sender == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    AppCompatImageView statusIcon;
    viewId = ResourceIds.actionIcon;
    // ResourceIds.actionIcon is also looked up in SwitchRowBinding, where it must be an
    // AppCompatImageButton. Here the view must be an AppCompatImageView, so each layout decides
    // the widget type behind the same id.
    statusIcon = ViewBindings.findChildViewById(view, viewId);
    if (statusIcon == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    TextView subject;
    viewId = ResourceIds.previewSubject;
    subject = ViewBindings.findChildViewById(view, viewId);
    if (subject == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    LinearLayout footer;
    viewId = ResourceIds.previewFooter;
    footer = ViewBindings.findChildViewById(view, viewId);
    if (footer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    MessagePreviewTextView preview;
    viewId = ResourceIds.previewText;
    preview = ViewBindings.findChildViewById(view, viewId);
    if (preview == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    TimePositionTextView timestamp;
    viewId = ResourceIds.previewTimestamp;
    timestamp = ViewBindings.findChildViewById(view, viewId);
    if (timestamp == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    // The root cast comes last, after all eight lookups. A root that is not a RelativeLayout fails
    // only once every child has been found.
    return new MessagePreviewRowBinding(
      (RelativeLayout) view,
      flexbox,
      header,
      sender,
      statusIcon,
      subject,
      footer,
      preview,
      timestamp
    );
  }

  public static MessagePreviewRowBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false takes layout params from parent without adding the row.
    // Row views can therefore be created detached and attached later.
    View root = inflater.inflate(ResourceIds2.messagePreviewRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
