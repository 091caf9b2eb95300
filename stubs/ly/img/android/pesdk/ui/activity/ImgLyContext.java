// Stand-in for the editor SDK's ImgLyContext: the editor's context, which knows its activity.
package ly.img.android.pesdk.ui.activity;

import android.content.ContextWrapper;

public class ImgLyContext extends ContextWrapper {
  private final ImgLyActivity activity;

  public ImgLyContext(ImgLyActivity activity) {
    super(activity);
    this.activity = activity;
  }

  public ImgLyActivity getActivity() {
    return activity;
  }
}
