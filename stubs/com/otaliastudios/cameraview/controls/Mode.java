// Stand-in for the CameraView library's Mode: taking pictures or videos.
package com.otaliastudios.cameraview.controls;

public enum Mode {
  PICTURE,
  VIDEO
}
