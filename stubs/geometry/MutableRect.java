// Stand-in for the editor SDK's pooled float rectangle (obfuscated package): a RectF that is obtained and given back
// (nothing is pooled here), with the helpers the layers call; the app also calls it graphics.MutableRect.
package geometry;

import android.graphics.Rect;
import android.graphics.RectF;

public class MutableRect extends graphics.MutableRect {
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

  public static MutableRect obtain(float left, float top, float right, float bottom) {
    MutableRect rect = new MutableRect();
    rect.set(left, top, right, bottom);
    return rect;
  }

  public static MutableRect obtain(int left, int top, int right, int bottom) {
    return obtain((float) left, (float) top, (float) right, (float) bottom);
  }

  /**
   * Sets out to a rectangle of the source's aspect (width by height), at the origin, fitted inside the context size
   * (or filling it, cropping, when fill is set), and returns out.
   */
  public static MutableRect generateCenteredRect(MutableRect out, double sourceWidth, double sourceHeight,
      float contextWidth, float contextHeight, boolean fill) {
    double scaleX = contextWidth / sourceWidth;
    double scaleY = contextHeight / sourceHeight;
    double scale = fill ? Math.max(scaleX, scaleY) : Math.min(scaleX, scaleY);
    float width = (float) (sourceWidth * scale);
    float height = (float) (sourceHeight * scale);
    out.set((contextWidth - width) / 2f, (contextHeight - height) / 2f, (contextWidth + width) / 2f,
        (contextHeight + height) / 2f);
    return out;
  }

  /** Writes the corners as x, y pairs: left top, left bottom, right top, right bottom. */
  public void fillCorners(float[] out) {
    out[0] = left;
    out[1] = top;
    out[2] = left;
    out[3] = bottom;
    out[4] = right;
    out[5] = top;
    out[6] = right;
    out[7] = bottom;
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

  /** A rectangle of the source's aspect (width by height), fitted inside a width by height box at the origin. */
  public static MutableRect obtain(int sourceWidth, int sourceHeight, float width, float height) {
    return generateCenteredRect(new MutableRect(), Math.max(1, sourceWidth), Math.max(1, sourceHeight), width, height,
        false);
  }

  /** A rectangle given back when the recycler is released. */
  public static MutableRect fromRecycler(Recycler recycler) {
    MutableRect rect = new MutableRect();
    recycler.pool().track(rect);
    return rect;
  }

  public float minX() {
    return left;
  }

  public float maxX() {
    return right;
  }

  public float minY() {
    return top;
  }

  public float maxY() {
    return bottom;
  }

  /** Scales the rectangle by the factor around its centre. */
  public void scaleBy(float factor) {
    float halfWidth = width() * factor / 2f;
    float halfHeight = height() * factor / 2f;
    setCenter(centerX(), centerY(), halfWidth, halfHeight);
  }

  public MutableRect setCenter(float x, float y) {
    setCenter(x, y, width() / 2f, height() / 2f);
    return this;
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
