// Stand-in for the editor SDK's ViewAnimatorListener: shows the panel's views when a show animation starts and hides them when an exit animation ends.
package ly.img.android.pesdk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimatorListener extends AnimatorListenerAdapter {
  private final View[] views;

  public ViewAnimatorListener(View... views) {
    this.views = views;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    for (View view : views) {
      view.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    for (View view : views) {
      if (view.getAlpha() == 0f) {
        view.setVisibility(View.INVISIBLE);
      }
    }
  }
}
