/*
 * Holds typed references to the layout named by NoticeLayoutId.pageNoticeLayoutId, whose root must
 * be a ConstraintLayout. inflate builds that layout, using parent for layout parameters, adds it
 * to the parent when asked, and binds the new root. bind finds two child views by id and throws
 * with the first one that is missing.
 */
package app.pagenotice;

import app.ui.notice.NoticeLayoutId;
import app.ui.notice.NoticeViewIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.PageNotice;

/**
 * {@link ViewBinding} for the page notice layout.
 */
public final class PageNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final PageNotice notice;

  private PageNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull Button actionButton,
      @NonNull PageNotice notice) {
    this.rootView = rootView;
    this.container = container;
    this.actionButton = actionButton;
    this.notice = notice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PageNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(NoticeLayoutId.pageNoticeLayoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PageNoticeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first view that is missing.
    int id;
    // If actionButton is found but notice is not, id holds pageNoticeId when the block exits, and
    // that id's name is reported.
    missingId: {
      // The root doubles as container, so getRoot and container return the same view. A root of
      // another type fails this cast before any lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = NoticeViewIds.actionButtonId;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = NoticeViewIds.pageNoticeId;
      PageNotice notice = ViewBindings.findChildViewById(rootView, id);
      if (notice == null) {
        break missingId;
      }

      return new PageNoticeBinding((ConstraintLayout) rootView, container, actionButton, notice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
