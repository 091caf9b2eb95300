// Stand-in for the CameraView library's PictureResult: a picture taken.
package com.otaliastudios.cameraview;

public class PictureResult {
}
