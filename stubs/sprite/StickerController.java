// Stand-in for the editor SDK's sprite controls (obfuscated package): the frame and handles drawn around a selected
// sprite, and which of them a touch hits. The sprite's centre, size and rotation are in source coordinates; the
// state maps them to the screen.
package sprite;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import ly.img.android.pesdk.utils.Y_2;
import style.DefaultStyle;

public class StickerController {
  /** What a touch hit: its kind and the position of the part hit, in source coordinates. */
  public static class Hit {
    private final int kind;
    private final float x;
    private final float y;

    public Hit(int kind, float x, float y) {
      this.kind = kind;
      this.x = x;
      this.y = y;
    }

    public int kind() {
      return kind;
    }

    public float x() {
      return x;
    }

    public float y() {
      return y;
    }
  }

  static final int BODY = 0;
  static final int RESIZE_HANDLE = 1;
  static final int ROTATE_HANDLE = 2;
  private static final float HANDLE_RADIUS_DP = 24f;

  private final DefaultStyle style;
  private final Matrix state = new Matrix();
  private float centerX;
  private float centerY;
  private float width;
  private float height;
  private float rotation;
  private float scale;
  private boolean invert;
  private int invertColor = Color.WHITE;
  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

  public StickerController(DefaultStyle style) {
    this.style = style;
    paint.setStyle(Paint.Style.STROKE);
  }

  public static int resizeHandleId() {
    return RESIZE_HANDLE;
  }

  /** The transformation from source to screen coordinates. */
  public void setState(Matrix state) {
    this.state.set(state);
  }

  /** The sprite's centre. */
  public void setViewSize(float x, float y) {
    centerX = x;
    centerY = y;
  }

  public void setRotation(float rotation) {
    this.rotation = rotation;
  }

  public void setSize(float width, float height) {
    this.width = width;
    this.height = height;
  }

  /** The frame's padding, as a part of the sprite's shorter side. */
  public void setScale(float scale) {
    this.scale = scale;
  }

  public void setInvertEnabled(boolean invert) {
    this.invert = invert;
  }

  public void setInvertColor(int color) {
    invertColor = color;
  }

  public void clearInvertColor() {
    invertColor = Color.WHITE;
  }

  /** The sprite's centre and rotation, as the state puts them on the screen. */
  public Y_2 transform() {
    Y_2 vector = Y_2.Companion.a();
    vector.w0(state, 0, 0);
    vector.p0(centerX, centerY);
    vector.i0(rotation);
    return vector;
  }

  private Matrix local() {
    Matrix local = new Matrix();
    local.postRotate(rotation, centerX, centerY);
    local.postConcat(state);
    return local;
  }

  private RectF frame() {
    float padding = Math.min(width, height) * scale;
    return new RectF(centerX - width / 2f - padding, centerY - height / 2f - padding, centerX + width / 2f + padding,
        centerY + height / 2f + padding);
  }

  /** The part of the sprite at the screen point, or null when the point misses it. */
  public Hit hitTest(float[] screenPoint) {
    Matrix toLocal = new Matrix();
    local().invert(toLocal);
    float[] point = screenPoint.clone();
    toLocal.mapPoints(point);
    RectF frame = frame();
    float radius = HANDLE_RADIUS_DP * Resources.getSystem().getDisplayMetrics().density / Math.max(0.0001f,
        local().mapRadius(1f));
    if (Math.hypot(point[0] - frame.right, point[1] - frame.bottom) <= radius) {
      return hit(RESIZE_HANDLE, frame.right, frame.bottom);
    }
    if (Math.hypot(point[0] - frame.left, point[1] - frame.bottom) <= radius) {
      Hit at = hit(ROTATE_HANDLE, frame.left, frame.bottom);
      return new TouchRotateHit(ROTATE_HANDLE, at.x(), at.y());
    }
    if (frame.contains(point[0], point[1])) {
      return hit(BODY, centerX, centerY);
    }
    return null;
  }

  private Hit hit(int kind, float x, float y) {
    float[] at = {x, y};
    Matrix rotate = new Matrix();
    rotate.postRotate(rotation, centerX, centerY);
    rotate.mapPoints(at);
    return new Hit(kind, at[0], at[1]);
  }

  /** Draws the frame and the handles. */
  public void draw(Canvas canvas) {
    paint.setColor(invert ? invertColor : Color.WHITE);
    paint.setStrokeWidth(Resources.getSystem().getDisplayMetrics().density);
    canvas.save();
    canvas.concat(local());
    RectF frame = frame();
    canvas.drawRect(frame, paint);
    float radius = HANDLE_RADIUS_DP / 2f * Resources.getSystem().getDisplayMetrics().density / Math.max(0.0001f,
        local().mapRadius(1f));
    canvas.drawCircle(frame.right, frame.bottom, radius, paint);
    canvas.drawCircle(frame.left, frame.bottom, radius, paint);
    canvas.restore();
  }
}
