// Stand-in for the CameraView library's CameraOptions (obfuscated as P5.c_2): what an opened camera
// supports; handed to listeners when the camera opens.
package P5;

public class c_2 {
}
