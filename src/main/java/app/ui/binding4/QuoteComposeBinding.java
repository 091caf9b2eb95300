/*
 * Binds the quote_compose layout: an app bar with an included toolbar, a quote view, a message
 * field, a toggle, a hint and a floating button. inflate creates the tree unattached, adds it to
 * parent on request, and calls bind. bind finds each child by id in order and wraps the toolbar
 * view in its own ToolbarBackTitleBinding. It throws with the first absent view's resource name.
 * The root LinearLayout is kept twice, as rootView and container.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.R;
import app.ui.binding.ToolbarBackTitleBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welleno.android.core.ui.Toggle;
import com.welleno.android.ui.conversation.quote.QuoteView;

/**
 * Typed handle to the forward screen layout: the toolbar, the quoted message, the comment field,
 * the feed switch, the recipients hint and the send button. Every field is set once by bind.
 */
public final class QuoteComposeBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as container.
   */
  private final LinearLayout rootView;

  /**
   * This is the same object as the root.
   */
  public final LinearLayout container;

  /**
   * Found under the root by id appbar. It is looked up independently of toolbar, so both must
   * exist.
   */
  public final LinearLayout appbar;

  /**
   * Nested binding made by ToolbarBackTitleBinding.bind from the view with id toolbar.
   */
  public final ToolbarBackTitleBinding toolbar;

  public final QuoteView quote;

  /**
   * This is android.widget.EditText, not the core UI EditText used in other bindings, so a view of
   * another class under this id fails the assignment.
   */
  public final EditText forwardAddMessage;

  public final Toggle feedSwitch;

  public final TextView hint;

  public final FloatingActionButton fab;

  /**
   * Private, so bind is the only path. hint shares its TextView type with nothing else here, but
   * positional arguments still have to match this order.
   */
  private QuoteComposeBinding(LinearLayout rootView, LinearLayout appbar, ToolbarBackTitleBinding toolbar,
      QuoteView quote, EditText forwardAddMessage, Toggle feedSwitch, TextView hint, FloatingActionButton fab) {
    this.rootView = rootView;
    this.container = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.quote = quote;
    this.forwardAddMessage = forwardAddMessage;
    this.feedSwitch = feedSwitch;
    this.hint = hint;
    this.fab = fab;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static QuoteComposeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // false keeps the returned view as the layout root, and parent only contributes layout params.
    View root = inflater.inflate(R.layout.quote_compose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QuoteComposeBinding bind(View rootView) {
    // The first required child that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.appbar;
      LinearLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is the root of an included layout, which the nested
      // binding takes.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built before quote is searched, so the nested binding's own checks run ahead of the
      // remaining lookups.
      ToolbarBackTitleBinding binding_toolbar = ToolbarBackTitleBinding.bind(toolbar);

      id = R.id.quote;
      QuoteView quote = ViewBindings.findChildViewById(rootView, id);
      if (quote == null) {
        break missingId;
      }

      id = R.id.forwardAddMessage;
      EditText forwardAddMessage = ViewBindings.findChildViewById(rootView, id);
      if (forwardAddMessage == null) {
        break missingId;
      }

      id = R.id.feedSwitch;
      Toggle feedSwitch = ViewBindings.findChildViewById(rootView, id);
      if (feedSwitch == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The cast runs after every lookup, so a wrong root type gives ClassCastException, not the
      // missing-view error.
      return new QuoteComposeBinding((LinearLayout) rootView, appbar, binding_toolbar, quote,
          forwardAddMessage, feedSwitch, hint, fab);
    }
    // id names the lookup that returned null. For example, with both hint and fab absent, hint is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
