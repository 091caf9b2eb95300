/*
 * Binds activity_web_view, whose root must be a ConstraintLayout, to fields for its app bar, back
 * and refresh buttons, menu item, two progress bars, web view, title and an error panel. inflate
 * builds the root detached, adds it to parent if asked, then calls bind. bind looks up each child
 * in a fixed order and throws on the first absent one. The error panel is bound through
 * ButtonRowBinding, so that panel's own children must be present too. rootView and container are
 * the same object.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welleno.android.ui.webview.header.MenuItem;

import app.di.R;

public final class WebViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ButtonRowBinding errorPanel;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView titleView;

  private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageButton backButton, @NonNull ConstraintLayout container,
      @NonNull ButtonRowBinding errorPanel, @NonNull MenuItem menuItem,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar loadingBar,
      @NonNull ImageButton refreshButton, @NonNull WebView webView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.container = container;
    this.errorPanel = errorPanel;
    this.menuItem = menuItem;
    this.progressBar = progressBar;
    this.loadingBar = loadingBar;
    this.refreshButton = refreshButton;
    this.webView = webView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the add is a separate parent.addView
    // call.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // The cast follows the appBar and backButton lookups, so ClassCastException on a wrong root
      // type only appears once both are found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.errorPanel;
      View errorPanel = ViewBindings.findChildViewById(rootView, id);
      if (errorPanel == null) {
        break missingId;
      }
      // ButtonRowBinding.bind casts errorPanel to RelativeLayout and needs icon, subtitle_view,
      // title_view and action_button inside it. A missing one throws from there, naming that inner
      // id instead of one from this layout.
      ButtonRowBinding errorPanelBinding = ButtonRowBinding.bind(errorPanel);

      id = R.id.menuItem;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // progressBar and loadingBar share a type and differ only by id, so the argument order in
      // the constructor call decides which field gets which view.
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageButton refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The titleView field comes from the webTitle id, so that name appears in the message when
      // it is missing.
      id = R.id.webTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new WebViewBinding((ConstraintLayout) rootView, appBar, backButton, container,
          errorPanelBinding, menuItem, progressBar, loadingBar, refreshButton, webView, titleView);
    }
    // id holds the lookup that broke out, e.g. webView when only the web view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
