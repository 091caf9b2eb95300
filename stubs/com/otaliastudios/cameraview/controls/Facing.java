// Stand-in for the CameraView library's Facing: which camera the view uses.
package com.otaliastudios.cameraview.controls;

public enum Facing {
  BACK,
  FRONT
}
