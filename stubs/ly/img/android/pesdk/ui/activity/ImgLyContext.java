// Stand-in for the editor SDK's ImgLyContext: the editor's context, which knows its activity.
package ly.img.android.pesdk.ui.activity;

import android.content.ContextWrapper;

public class ImgLyContext extends ContextWrapper {
  private final ImgLyActivity activity;

  public ImgLyContext(ImgLyActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public ly.img.android.pesdk.backend.model.state.manager.StateHandler getStateHandler() {
    return activity.getStateHandler();
  }

  /** Starts activities for a result (launchForResult) and hands the result to a callback. */
  public ImgLyActivity getResultLauncher() {
    return activity;
  }

  public ImgLyActivity getActivity() {
    return activity;
  }
}
