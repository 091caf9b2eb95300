// Stand-in for Coil's CrossfadeDrawable, the animated drawable Coil hands to targets: registerAnimationCallback registers an Animatable2Compat callback, getEnd is the drawable to show once it ends.
package coil.drawable;

import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public interface CrossfadeDrawable {
  void registerAnimationCallback(Animatable2Compat.AnimationCallback callback);

  Drawable getEnd();
}
