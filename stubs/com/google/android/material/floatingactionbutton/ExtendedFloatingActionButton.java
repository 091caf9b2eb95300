// Stand-in for material's ExtendedFloatingActionButton: a MaterialButton whose label can be shrunk away and shown again.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import com.google.android.material.button.MaterialButton;

public class ExtendedFloatingActionButton extends MaterialButton {
  private boolean extended = true;
  private CharSequence label;

  public ExtendedFloatingActionButton(Context context) {
    super(context);
  }

  public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExtendedFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public boolean isExtended() {
    return extended;
  }

  public void extend() {
    if (!extended) {
      extended = true;
      setText(label);
    }
  }

  /**
   * The label is saved and cleared at once with no animation, so getText() returns null while
   * shrunk; Material animates the button down to its icon instead.
   */
  public void shrink() {
    if (extended) {
      extended = false;
      label = getText();
      setText(null);
    }
  }

  public void show() {
    setVisibility(View.VISIBLE);
  }

  public void hide() {
    setVisibility(View.GONE);
  }

  public void hide(OnChangedCallback callback) {
    hide();
    if (callback != null) {
      callback.onHidden(this);
    }
  }

  public abstract static class OnChangedCallback {
    public void onHidden(ExtendedFloatingActionButton extendedFab) {
    }
  }
}
