// Stand-in for the editor SDK's touch event under its obfuscated name: a touch handed to a layer, in screen
// coordinates, with the positions its gesture started from.
package ly.img.android.pesdk.utils;

import android.view.MotionEvent;

public class X_2 {
  /**
   * How the pointers moved since the gesture started: rotation d (degrees), shift e and f, scale g; b is the pointers'
   * spread now and x, y the first pointer's position.
   */
  public static class a_2 {
    public float b;
    public float x;
    public float y;
    public float d;
    public float e;
    public float f;
    public float g = 1f;

    /** Nothing is pooled here, so there is nothing to give back. */
    public void a() {
    }
  }

  private final int action;
  private final float[] points;
  private final float[] startPoints;
  private float[] pivot;

  /** The event, in the gesture begun by start (null when this event begins it). */
  public X_2(MotionEvent event, X_2 start) {
    action = event.getActionMasked();
    int count = Math.min(event.getPointerCount(), 2);
    points = new float[count * 2];
    for (int i = 0; i < count; i++) {
      points[i * 2] = event.getX(i);
      points[i * 2 + 1] = event.getY(i);
    }
    startPoints = start == null || start.points.length != points.length ? points.clone() : start.startPoints;
  }

  /** Whether the gesture starts with this event. */
  public boolean H() {
    return action == MotionEvent.ACTION_DOWN;
  }

  /** Whether the gesture ends with this event. */
  public boolean K() {
    return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
  }

  /** The event's action (1 when the last finger goes up). */
  public int y() {
    return action;
  }

  /** The first pointer's position, written into out. */
  public float[] z(float[] out) {
    out[0] = points[0];
    out[1] = points[1];
    return out;
  }

  /** The event on the screen: touches here are in screen coordinates already. */
  public X_2 D() {
    return this;
  }

  /** The number of pointers. */
  public int A() {
    return points.length / 2;
  }

  /** The position of the pointer at the index. */
  public float[] B(int index) {
    return new float[] {points[index * 2], points[index * 2 + 1]};
  }

  /** Holds x, y as a fixed second pointer, so one finger turns and scales about it. */
  public void S(float x, float y) {
    pivot = new float[] {x, y};
  }

  /** How the pointers moved since the gesture started. */
  public a_2 P() {
    float[] points = this.points;
    float[] startPoints = this.startPoints;
    if (pivot != null && points.length == 2) {
      points = new float[] {points[0], points[1], pivot[0], pivot[1]};
      startPoints = new float[] {startPoints[0], startPoints[1], pivot[0], pivot[1]};
    }
    a_2 delta = new a_2();
    delta.x = this.points[0];
    delta.y = this.points[1];
    delta.e = centre(points, 0) - centre(startPoints, 0);
    delta.f = centre(points, 1) - centre(startPoints, 1);
    if (points.length == 4) {
      delta.b = spread(points);
      delta.g = spread(points) / spread(startPoints);
      delta.d = (float) Math.toDegrees(angle(points) - angle(startPoints));
    }
    return delta;
  }

  private static float centre(float[] at, int axis) {
    return at.length == 4 ? (at[axis] + at[2 + axis]) / 2f : at[axis];
  }

  private static float spread(float[] at) {
    return (float) Math.hypot(at[2] - at[0], at[3] - at[1]);
  }

  private static double angle(float[] at) {
    return Math.atan2(at[3] - at[1], at[2] - at[0]);
  }
}
