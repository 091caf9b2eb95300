// Stand-in for androidx.vectordrawable's Animatable2Compat: an animatable drawable that reports start and end to callbacks.
package androidx.vectordrawable.graphics.drawable;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public interface Animatable2Compat extends Animatable {
  void registerAnimationCallback(AnimationCallback callback);

  boolean unregisterAnimationCallback(AnimationCallback callback);

  void clearAnimationCallbacks();

  abstract class AnimationCallback {
    public void onAnimationStart(Drawable drawable) {
    }

    public void onAnimationEnd(Drawable drawable) {
    }
  }
}
