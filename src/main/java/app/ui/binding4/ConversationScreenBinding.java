/*
 * Binds the conversation screen: a CoordinatorLayout with an app bar, toolbar, message list, a
 * mention area, a reply area and three included sub-layouts. inflate loads the screen layout and
 * calls bind, which finds each child by id in a fixed order. For the included layouts it finds the
 * include's root view and passes it to that layout's own binding class, storing the resulting
 * binding rather than the view. The first missing id ends the lookup with a NullPointerException.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.di.ResourceIds;
import app.di.ResourceIds2;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.ui.conversation.reply.ReplyArea;
import com.welleno.android.ui.conversation.reply.mention.MentionArea;

public final class ConversationScreenBinding implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final View spacer;

  /**
   * Refers to the same CoordinatorLayout as rootView.
   */
  public final CoordinatorLayout coordinator;

  public final Toolbar toolbar;

  /**
   * A nested binding object built from the child with the nestedBar id, not the child view itself.
   */
  public final ListItemBinding nestedBar;

  public final FrameLayout container;

  public final MentionArea mentionArea;

  public final RecyclerView recyclerView;

  /**
   * Built by TypingToolbarBinding.bind from the child found under the typingToolbar id.
   */
  public final TypingToolbarBinding replyBinding;

  public final ReplyArea replyArea;

  /**
   * Built by LabelFrameBinding.bind from the child found under the labelFrame id.
   */
  public final LabelFrameBinding mentionBinding;

  private ConversationScreenBinding(CoordinatorLayout rootView, AppBarLayout appBar, View spacer,
      CoordinatorLayout coordinator, Toolbar toolbar, ListItemBinding nestedBar, FrameLayout container,
      MentionArea mentionArea, RecyclerView recyclerView, TypingToolbarBinding replyBinding,
      ReplyArea replyArea, LabelFrameBinding mentionBinding) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.spacer = spacer;
    this.coordinator = coordinator;
    this.toolbar = toolbar;
    this.nestedBar = nestedBar;
    this.container = container;
    this.mentionArea = mentionArea;
    this.recyclerView = recyclerView;
    this.replyBinding = replyBinding;
    this.replyArea = replyArea;
    this.mentionBinding = mentionBinding;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate only for layout params; attachment happens afterwards through
   * addView, which requires a non-null parent.
   */
  public static ConversationScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(ResourceIds2.conversationScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ConversationScreenBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = ResourceIds.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ResourceIds.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so it never triggers the missing-id path; a
      // root that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = ResourceIds.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = ResourceIds.nestedBar;
      View nestedBar = ViewBindings.findChildViewById(rootView, id);
      if (nestedBar == null) {
        break missingId;
      }
      // The include is bound right after its root is found, so any exception from that nested bind
      // surfaces before the later ids here are checked.
      ListItemBinding binding_nestedBar = ListItemBinding.bind(nestedBar);

      id = ResourceIds.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.mentionArea;
      MentionArea mentionArea = ViewBindings.findChildViewById(rootView, id);
      if (mentionArea == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.typingToolbar;
      View replyBinding = ViewBindings.findChildViewById(rootView, id);
      if (replyBinding == null) {
        break missingId;
      }
      TypingToolbarBinding binding_replyBinding = TypingToolbarBinding.bind(replyBinding);

      id = ResourceIds.replyArea;
      ReplyArea replyArea = ViewBindings.findChildViewById(rootView, id);
      if (replyArea == null) {
        break missingId;
      }

      id = ResourceIds.labelFrame;
      View mentionBinding = ViewBindings.findChildViewById(rootView, id);
      if (mentionBinding == null) {
        break missingId;
      }
      LabelFrameBinding binding_mentionBinding = LabelFrameBinding.bind(mentionBinding);

      return new ConversationScreenBinding((CoordinatorLayout) rootView, appBar, spacer, coordinator,
          toolbar, binding_nestedBar, container, mentionArea, recyclerView, binding_replyBinding,
          replyArea, binding_mentionBinding);
    }
    // id names the lookup that broke out; for instance, a missing recyclerView after the earlier
    // children were found reports the recyclerView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
