// Stand-in for the CameraView library's CameraOptions: what an opened camera
// supports; handed to listeners when the camera opens.
package com.otaliastudios.cameraview;

public class CameraOptions {
}
