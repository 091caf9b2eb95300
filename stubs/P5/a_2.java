// Stand-in for the CameraView library's CameraListener (obfuscated as P5.a_2): the camera view's
// callbacks, each empty until overridden.
package P5;

import android.graphics.PointF;

import com.otaliastudios.cameraview.CameraException;

public abstract class a_2 {
  /** The camera opened. */
  public void e(c_2 options) {
  }

  /** The camera closed. */
  public void c() {
  }

  /** The camera failed. */
  public void d(CameraException exception) {
  }

  /** The exposure correction changed. */
  public void f(float exposure, float[] bounds, PointF[] points) {
  }

  /** A picture was taken. */
  public void i(com.otaliastudios.cameraview.a_2 result) {
  }

  /** A video recording ended. */
  public void j() {
  }

  /** A video recording started. */
  public void k() {
  }

  /** A video was taken and its file is complete. */
  public void l(com.otaliastudios.cameraview.b_2 result) {
  }

  /** The zoom changed. */
  public void m(float zoom, float[] bounds, PointF[] points) {
  }
}
