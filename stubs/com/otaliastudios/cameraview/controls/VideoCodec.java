// Stand-in for the CameraView library's VideoCodec: the codec videos are
// recorded with.
package com.otaliastudios.cameraview.controls;

public enum VideoCodec {
  DEVICE_DEFAULT,
  H_263,
  H_264
}
