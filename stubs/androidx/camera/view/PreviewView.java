// Stand-in for androidx.camera.view's PreviewView: the FrameLayout a camera preview would show in, holding its controller.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class PreviewView extends FrameLayout {
  private CameraController controller;

  public PreviewView(Context context) {
    super(context);
  }

  public PreviewView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public PreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public CameraController getController() {
    return controller;
  }

  public void setController(CameraController controller) {
    this.controller = controller;
  }
}
