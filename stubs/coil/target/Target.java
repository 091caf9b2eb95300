// Stand-in for Coil's Target: told when a request starts, fails or succeeds, with the drawable to show.
package coil.target;

import android.graphics.drawable.Drawable;

public interface Target {
  default void onStart(Drawable placeholder) {
  }

  default void onError(Drawable error) {
  }

  default void onSuccess(Drawable result) {
  }
}
