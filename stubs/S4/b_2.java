// Stand-in for an animated drawable Coil hands to targets: d() registers an Animatable2Compat callback, b() is the drawable to show once it ends.
package S4;

import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

public interface b_2 {
  void d(Animatable2Compat.AnimationCallback callback);

  Drawable b();
}
