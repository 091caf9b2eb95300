// Stand-in for the CameraView library's CameraException: a failure of the camera.
package com.otaliastudios.cameraview;

public class CameraException extends RuntimeException {
  public CameraException(Throwable cause) {
    super(cause);
  }
}
