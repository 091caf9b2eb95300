// Stand-in for Coil's SuccessResult: the drawable and the request.
package coil.request;

import android.graphics.drawable.Drawable;

public final class SuccessResult {
  private final Drawable drawable;
  private final ImageRequest request;

  public SuccessResult(Drawable drawable, ImageRequest request) {
    this.drawable = drawable;
    this.request = request;
  }

  public Drawable getDrawable() {
    return drawable;
  }

  public ImageRequest getRequest() {
    return request;
  }
}
