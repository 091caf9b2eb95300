// Stand-in for Coil's ErrorResult: the error drawable, the request and the cause.
package coil.request;

import android.graphics.drawable.Drawable;

public final class ErrorResult {
  private final Drawable drawable;
  private final ImageRequest request;
  private final Throwable throwable;

  public ErrorResult(Drawable drawable, ImageRequest request, Throwable throwable) {
    this.drawable = drawable;
    this.request = request;
    this.throwable = throwable;
  }

  public Drawable getDrawable() {
    return drawable;
  }

  public ImageRequest getRequest() {
    return request;
  }

  public Throwable getThrowable() {
    return throwable;
  }
}
