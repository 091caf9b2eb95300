// Stand-in for the CameraView library's PictureResult (obfuscated as a_2): a picture taken.
package com.otaliastudios.cameraview;

public class a_2 {
}
