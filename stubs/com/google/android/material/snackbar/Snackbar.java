// Stand-in for material's Snackbar: a message with an optional action button, shown at the bottom of the nearest CoordinatorLayout or window content.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {
  public static class Callback extends BaseCallback<Snackbar> {
  }

  private final TextView messageView;
  private final Button actionView;

  private Snackbar(ViewGroup parent, LinearLayout content, TextView message, Button action) {
    super(parent, content);
    this.messageView = message;
    this.actionView = action;
  }

  public static Snackbar make(View view, CharSequence text, int duration) {
    ViewGroup parent = findSuitableParent(view);
    if (parent == null) {
      throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
    }
    Context context = parent.getContext();
    // The bar is a plain horizontal LinearLayout holding a TextView and a hidden Button, built in
    // code; material inflates its own styled snackbar layout, so its theming and view ids are
    // absent here.
    LinearLayout content = new LinearLayout(context);
    content.setOrientation(LinearLayout.HORIZONTAL);
    TextView message = new TextView(context);
    message.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    Button action = new Button(context);
    action.setVisibility(View.GONE);
    content.addView(message);
    content.addView(action);
    Snackbar snackbar = new Snackbar(parent, content, message, action);
    snackbar.setText(text);
    snackbar.setDuration(duration);
    return snackbar;
  }

  public static Snackbar make(View view, int resId, int duration) {
    return make(view, view.getResources().getText(resId), duration);
  }

  /** Walks up to a CoordinatorLayout, else to the window's content frame, else the topmost FrameLayout. */
  private static ViewGroup findSuitableParent(View view) {
    ViewGroup fallback = null;
    View v = view;
    while (v != null) {
      if (v instanceof CoordinatorLayout) {
        return (ViewGroup) v;
      }
      if (v instanceof FrameLayout) {
        if (v.getId() == android.R.id.content) {
          return (ViewGroup) v;
        }
        fallback = (ViewGroup) v;
      }
      v = v.getParent() instanceof View ? (View) v.getParent() : null;
    }
    return fallback;
  }

  public Snackbar setText(CharSequence message) {
    messageView.setText(message);
    return this;
  }

  public Snackbar setText(int resId) {
    return setText(getContext().getText(resId));
  }

  public Snackbar setAction(CharSequence text, View.OnClickListener listener) {
    if (text == null || text.length() == 0 || listener == null) {
      actionView.setVisibility(View.GONE);
      actionView.setOnClickListener(null);
    } else {
      actionView.setVisibility(View.VISIBLE);
      actionView.setText(text);
      actionView.setOnClickListener(v -> {
        listener.onClick(v);
        dispatchDismiss(BaseCallback.DISMISS_EVENT_ACTION);
      });
    }
    return this;
  }

  public Snackbar setAction(int resId, View.OnClickListener listener) {
    return setAction(getContext().getText(resId), listener);
  }
}
