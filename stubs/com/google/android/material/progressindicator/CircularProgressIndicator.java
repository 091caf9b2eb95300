// Stand-in for material's CircularProgressIndicator: an indeterminate framework ProgressBar with indicator colours.
package com.google.android.material.progressindicator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class CircularProgressIndicator extends ProgressBar {
  private int[] indicatorColor = new int[0];
  private int trackColor;

  public CircularProgressIndicator(Context context) {
    this(context, null);
  }

  public CircularProgressIndicator(Context context, AttributeSet attrs) {
    this(context, attrs, android.R.attr.progressBarStyle);
  }

  public CircularProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public int[] getIndicatorColor() {
    return indicatorColor.clone();
  }

  public void setIndicatorColor(int... indicatorColors) {
    indicatorColor = indicatorColors.clone();
    // Only the first colour tints the bar here, while Material cycles through all the given
    // colours when indeterminate.
    if (indicatorColors.length > 0) {
      setIndeterminateTintList(ColorStateList.valueOf(indicatorColors[0]));
      setProgressTintList(ColorStateList.valueOf(indicatorColors[0]));
    }
  }

  public int getTrackColor() {
    return trackColor;
  }

  public void setTrackColor(int trackColor) {
    this.trackColor = trackColor;
    setProgressBackgroundTintList(ColorStateList.valueOf(trackColor));
  }

  public void show() {
    setVisibility(View.VISIBLE);
  }

  public void hide() {
    setVisibility(View.INVISIBLE);
  }

  public void setProgressCompat(int progress, boolean animated) {
    setIndeterminate(false);
    setProgress(progress, animated);
  }
}
