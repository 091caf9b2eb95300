// Stand-in for androidx.camera.view's LifecycleCameraController: a CameraController tied to a LifecycleOwner until unbound or the owner is destroyed.
package androidx.camera.view;

import android.content.Context;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleCameraController extends CameraController {
  private LifecycleOwner lifecycleOwner;
  private final LifecycleEventObserver destroyObserver = (source, event) -> {
    if (event == Lifecycle.Event.ON_DESTROY) {
      unbind();
    }
  };

  public LifecycleCameraController(Context context) {
    super(context);
  }

  /**
   * Only records the owner; unlike CameraX, no camera is opened and no use cases are bound.
   */
  public void bindToLifecycle(LifecycleOwner lifecycleOwner) {
    unbind();
    this.lifecycleOwner = lifecycleOwner;
    lifecycleOwner.getLifecycle().addObserver(destroyObserver);
  }

  public void unbind() {
    if (lifecycleOwner != null) {
      lifecycleOwner.getLifecycle().removeObserver(destroyObserver);
      lifecycleOwner = null;
    }
  }
}
