/*
 * Gathers the views of a comment-replies screen into one binding rooted at a CoordinatorLayout: a
 * mention area, a comment list, a reply area, an extended floating button and an included
 * title-button bar. bind checks each child id in turn and throws a NullPointerException naming the
 * first one absent. inflate creates the layout, optionally adds it to a parent, and then calls
 * bind, so both paths run the same checks.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea;

import app.binding3.AppBarTitleButtonBinding;
import app.di.ResourceIds;
import app.di.ResourceIds2;

public final class CommentRepliesBinding implements ViewBinding {
  private final CoordinatorLayout root;

  /**
   * Same instance as the root; it is not looked up by id.
   */
  public final CoordinatorLayout container;

  public final MentionArea mentions;

  public final RecyclerView feedCommentsRecycler;

  public final CommentReplyArea feedCommentsReplyArea;

  public final ExtendedFloatingActionButton newComments;

  public final AppBarTitleButtonBinding toolbarLayout;

  /**
   * Parameter names differ from the fields they fill: list goes to feedCommentsRecycler, fab to
   * newComments and included to toolbarLayout. The argument order in bind must match this list.
   */
  private CommentRepliesBinding(
      CoordinatorLayout root,
      CoordinatorLayout coordinator,
      MentionArea mentions,
      RecyclerView list,
      CommentReplyArea replyArea,
      ExtendedFloatingActionButton fab,
      AppBarTitleButtonBinding included
  ) {
    this.root = root;
    this.container = coordinator;
    this.mentions = mentions;
    this.feedCommentsRecycler = list;
    this.feedCommentsReplyArea = replyArea;
    this.newComments = fab;
    this.toolbarLayout = included;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static CommentRepliesBinding bind(View view) {
    CoordinatorLayout coordinator;
    // The root is cast before any lookup. A root of the wrong type therefore fails with
    // ClassCastException before any missing-id check runs.
    coordinator = (CoordinatorLayout) view;
    int viewId = ResourceIds.mentionArea;
    // The exception message uses getResourceName, so it shows the id's resource name instead of
    // its raw integer.
    MentionArea mentions = (MentionArea) ViewBindings.findChildViewById(view, viewId);
    if (mentions == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.commentList;
    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(view, viewId);
    if (list == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.commentReplyArea;
    CommentReplyArea replyArea = (CommentReplyArea) ViewBindings.findChildViewById(view, viewId);
    if (replyArea == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    viewId = ResourceIds.extendedFab;
    ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) ViewBindings.findChildViewById(view, viewId);
    if (fab == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    View viewOfIncluded;
    // The view found under this id is bound with AppBarTitleButtonBinding, so the included layout
    // must match what that binding expects.
    viewId = ResourceIds.appBarSubtitleButton;
    viewOfIncluded = ViewBindings.findChildViewById(view, viewId);
    if (viewOfIncluded == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }
    AppBarTitleButtonBinding includedBinding = AppBarTitleButtonBinding.bind(viewOfIncluded);
    return new CommentRepliesBinding(
      (CoordinatorLayout) view,
      coordinator,
      mentions,
      list,
      replyArea,
      fab,
      includedBinding
    );
  }

  public static CommentRepliesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is built with parent only for its layout params. It reaches parent only through the
    // addView call below.
    View root = inflater.inflate(ResourceIds2.commentReplies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
