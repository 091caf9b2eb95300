/*
 * Binds the activity_comments layout into typed references for a screen with an app bar, toolbar,
 * scrolling content, progress indicator, message text and retry button. The one-argument inflate
 * delegates with no parent. The three-argument form inflates, optionally attaches, and passes the
 * tree to bind. bind looks up ten children by id and casts the root to CoordinatorLayout, which
 * fills both root and coordinator. Any absent child makes bind throw with that child's resource
 * name.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.welleno.android.core.ui.Button;

public final class LoadingScreenBinding implements ViewBinding {
  private final CoordinatorLayout root;

  public final AppBarLayout appBar;

  public final AppCompatTextView subtitleText;

  public final CoordinatorLayout coordinator;

  public final ConstraintLayout content;

  public final CircularProgressIndicator progress;

  public final TextView messageText;

  public final NestedScrollView scrollView;

  public final Button retryButton;

  public final TextView loadingImage;

  public final Toolbar toolbar;

  public final RelativeLayout loadingContainer;

  private LoadingScreenBinding(CoordinatorLayout root, AppBarLayout appBar,
      AppCompatTextView subtitleText, CoordinatorLayout coordinator, ConstraintLayout content,
      CircularProgressIndicator progress, TextView messageText, NestedScrollView scrollView,
      Button retryButton, TextView loadingImage, Toolbar toolbar,
      RelativeLayout loadingContainer) {
    this.root = root;
    this.appBar = appBar;
    this.subtitleText = subtitleText;
    this.coordinator = coordinator;
    this.content = content;
    this.progress = progress;
    this.messageText = messageText;
    this.scrollView = scrollView;
    this.retryButton = retryButton;
    this.loadingImage = loadingImage;
    this.toolbar = toolbar;
    this.loadingContainer = loadingContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return root;
  }

  public static LoadingScreenBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the XML root's layout attributes are not turned into layout params,
    // and the view stays detached.
    return inflate(inflater, null, false);
  }

  public static LoadingScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, so the inflater only uses parent for layout params. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LoadingScreenBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    // The block exits only by return on success or by break on a missing view. After a break, id
    // tells the error path which lookup failed.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.headerText;
      // subtitleText is bound to the id headerText, not to an id matching its own name.
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast follows the appBar and headerText lookups, so a root of another type throws
      // ClassCastException before content and later views are checked.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      // Here content is a looked-up descendant with id content, not the root itself.
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.progress;
      CircularProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      // retryButton is bound to the id positiveButton, so that id must stay in the layout for
      // binding to succeed.
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.loadingImage;
      // loadingImage is typed TextView. The generic result is cast on assignment, so a view of
      // another type under this id throws ClassCastException here.
      TextView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      RelativeLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      return new LoadingScreenBinding(coordinator, appBar, subtitleText, coordinator, content,
          progress, messageText, scrollView, retryButton, loadingImage, toolbar, loadingContainer);
    }
    // Example: if toolbar is absent, the eight earlier lookups passed, id holds R.id.toolbar, and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
