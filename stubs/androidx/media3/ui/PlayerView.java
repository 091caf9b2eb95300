// Stand-in for media3's PlayerView: a FrameLayout holding its player and the controller and resize
// settings.
package androidx.media3.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.media3.exoplayer.ExoPlayer;

/**
 * Only stores what it is given, unlike media3's PlayerView: setPlayer attaches nothing, and no
 * video, controls or resize mode are ever shown.
 */
public class PlayerView extends FrameLayout {
  /** Told when the playback controls show or hide. */
  public interface ControllerVisibilityListener {
    void onVisibilityChanged(int visibility);
  }

  private ExoPlayer player;
  private boolean useController = true;
  private boolean controllerAutoShow = true;
  private int resizeMode;

  public PlayerView(Context context) {
    super(context);
  }

  public PlayerView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ExoPlayer getPlayer() {
    return player;
  }

  public void setPlayer(ExoPlayer player) {
    this.player = player;
  }

  public boolean getUseController() {
    return useController;
  }

  public void setUseController(boolean useController) {
    this.useController = useController;
  }

  public boolean getControllerAutoShow() {
    return controllerAutoShow;
  }

  public void setControllerAutoShow(boolean controllerAutoShow) {
    this.controllerAutoShow = controllerAutoShow;
  }

  public int getResizeMode() {
    return resizeMode;
  }

  public void setResizeMode(int resizeMode) {
    this.resizeMode = resizeMode;
  }
}
