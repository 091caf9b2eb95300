// Stand-in for the editor SDK's pooled float rectangle (obfuscated package): a RectF that is obtained and given back
// (nothing is pooled here), with the helpers the layers call.
package geometry;

import android.graphics.Rect;
import android.graphics.RectF;

public class MutableRect extends RectF {
  public static MutableRect obtain() {
    return new MutableRect();
  }

  public static MutableRect obtainEmpty() {
    return new MutableRect();
  }

  public static MutableRect obtain(RectF rect) {
    MutableRect copy = new MutableRect();
    copy.set(rect);
    return copy;
  }

  public static MutableRect obtain(Rect rect) {
    MutableRect copy = new MutableRect();
    copy.set(rect);
    return copy;
  }

  /** A rectangle that is never given back. */
  public static MutableRect permanent() {
    return new MutableRect();
  }

  public static MutableRect create(RectF rect) {
    return obtain(rect);
  }

  /** Width divided by height. */
  public float getAspect() {
    return width() / height();
  }

  public float getTop() {
    return top;
  }

  public float getLeft() {
    return left;
  }

  public float getRight() {
    return right;
  }

  public float getBottom() {
    return bottom;
  }

  public void setTop(float top) {
    this.top = top;
  }

  public void setLeft(float left) {
    this.left = left;
  }

  public void setRight(float right) {
    this.right = right;
  }

  public void setBottom(float bottom) {
    this.bottom = bottom;
  }

  public void setFrom(RectF rect) {
    set(rect);
  }

  /** Scales the rectangle's edges by the factor, from the origin. */
  public void scale(float factor) {
    left *= factor;
    top *= factor;
    right *= factor;
    bottom *= factor;
  }

  /** Scales the rectangle by the factor around its centre. */
  public void scaleBy(float factor) {
    float halfWidth = width() * factor / 2f;
    float halfHeight = height() * factor / 2f;
    setCenter(centerX(), centerY(), halfWidth, halfHeight);
  }

  public void setCenter(float x, float y) {
    setCenter(x, y, width() / 2f, height() / 2f);
  }

  private void setCenter(float x, float y, float halfWidth, float halfHeight) {
    set(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
  }

  public Rect toRect() {
    Rect rect = new Rect();
    round(rect);
    return rect;
  }

  public Rect obtainRoundOut() {
    Rect rect = new Rect();
    roundOut(rect);
    return rect;
  }

  /** Nothing is pooled here, so there is nothing to give back. */
  public void recycle() {
  }
}
