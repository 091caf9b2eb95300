// Stand-in for the editor SDK's MutableRect (obfuscated package): a RectF with getters for its edges and size.
package graphics;

import android.graphics.RectF;

public class MutableRect extends RectF {
  public MutableRect() {
  }

  public MutableRect(float left, float top, float right, float bottom) {
    super(left, top, right, bottom);
  }

  public float getLeft() {
    return left;
  }

  public float getTop() {
    return top;
  }

  public float getRight() {
    return right;
  }

  public float getBottom() {
    return bottom;
  }

  public float getWidth() {
    return width();
  }

  public float getHeight() {
    return height();
  }
}
