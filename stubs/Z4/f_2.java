// Stand-in for Coil's ErrorResult: a() is the error drawable, b() the request, c() the cause.
package Z4;

import android.graphics.drawable.Drawable;

public final class f_2 {
  private final Drawable drawable;
  private final i_2 request;
  private final Throwable throwable;

  public f_2(Drawable drawable, i_2 request, Throwable throwable) {
    this.drawable = drawable;
    this.request = request;
    this.throwable = throwable;
  }

  public Drawable a() {
    return drawable;
  }

  public i_2 b() {
    return request;
  }

  public Throwable c() {
    return throwable;
  }
}
