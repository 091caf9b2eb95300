// Stand-in for the CameraView library's CameraListener: the camera view's
// callbacks, each empty until overridden.
package com.otaliastudios.cameraview;

import android.graphics.PointF;

public abstract class CameraListener {
  /** The camera opened. */
  public void onCameraOpened(CameraOptions options) {
  }

  /** The camera closed. */
  public void onCameraClosed() {
  }

  /** The camera failed. */
  public void onCameraError(CameraException exception) {
  }

  /** The exposure correction changed. */
  public void onExposureCorrectionChanged(float exposure, float[] bounds, PointF[] points) {
  }

  /** A picture was taken. */
  public void onPictureTaken(PictureResult result) {
  }

  /** A video recording ended. */
  public void onVideoRecordingEnd() {
  }

  /** A video recording started. */
  public void onVideoRecordingStart() {
  }

  /** A video was taken and its file is complete. */
  public void onVideoTaken(VideoResult result) {
  }

  /** The zoom changed. */
  public void onZoomChanged(float zoom, float[] bounds, PointF[] points) {
  }
}
