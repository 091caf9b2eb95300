// Stand-in for material's FloatingActionButton: an ImageButton that shows and hides itself.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FloatingActionButton extends ImageButton {
  public FloatingActionButton(Context context) {
    super(context);
  }

  public FloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void show() {
    setVisibility(View.VISIBLE);
  }

  /**
   * Visibility changes at once, so the listener is told immediately, while Material animates the
   * change and calls onHidden when the animation ends.
   */
  public void hide() {
    setVisibility(View.GONE);
  }

  public void hide(OnVisibilityChangedListener listener) {
    hide();
    if (listener != null) {
      listener.onHidden(this);
    }
  }

  public abstract static class OnVisibilityChangedListener {
    public void onHidden(FloatingActionButton fab) {
    }
  }

  public static class Behavior extends CoordinatorLayout.Behavior<FloatingActionButton> {
    public Behavior(Context context, AttributeSet attrs) {
      super(context, attrs);
    }
  }

  public boolean isOrWillBeShown() {
    return getVisibility() == View.VISIBLE;
  }

  public boolean isOrWillBeHidden() {
    return getVisibility() != View.VISIBLE;
  }
}
