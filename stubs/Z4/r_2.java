// Stand-in for Coil's SuccessResult: a() is the drawable, b() the request.
package Z4;

import android.graphics.drawable.Drawable;

public final class r_2 {
  private final Drawable drawable;
  private final i_2 request;

  public r_2(Drawable drawable, i_2 request) {
    this.drawable = drawable;
    this.request = request;
  }

  public Drawable a() {
    return drawable;
  }

  public i_2 b() {
    return request;
  }
}
