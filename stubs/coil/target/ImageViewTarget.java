// Stand-in for Coil's ImageViewTarget: shows the placeholder, error or result drawable in its ImageView.
package coil.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewTarget implements Target {
  private final ImageView view;

  public ImageViewTarget(ImageView view) {
    this.view = view;
  }

  public ImageView getView() {
    return view;
  }

  @Override
  public void onStart(Drawable placeholder) {
    view.setImageDrawable(placeholder);
  }

  @Override
  public void onError(Drawable error) {
    if (error != null) {
      view.setImageDrawable(error);
    }
  }

  @Override
  public void onSuccess(Drawable result) {
    view.setImageDrawable(result);
  }
}
