// Stand-in for material's CollapsingToolbarLayout: a FrameLayout holding the title and scrim colours of a collapsing app bar.
package com.google.android.material.appbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Setters here only store their values and this stub draws nothing, while material's
 * CollapsingToolbarLayout draws the title and scrims from them.
 */
public class CollapsingToolbarLayout extends FrameLayout {
  private CharSequence title;
  private int contentScrimColor;
  private int statusBarScrimColor;
  private ColorStateList collapsedTitleTextColor;
  private ColorStateList expandedTitleTextColor;

  public CollapsingToolbarLayout(Context context) {
    super(context);
  }

  public CollapsingToolbarLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CharSequence getTitle() {
    return title;
  }

  public void setTitle(CharSequence title) {
    this.title = title;
  }

  public void setContentScrimColor(int color) {
    contentScrimColor = color;
  }

  public void setStatusBarScrimColor(int color) {
    statusBarScrimColor = color;
  }

  public void setCollapsedTitleTextColor(int color) {
    collapsedTitleTextColor = ColorStateList.valueOf(color);
  }

  public void setExpandedTitleTextColor(ColorStateList colors) {
    expandedTitleTextColor = colors;
  }
}
