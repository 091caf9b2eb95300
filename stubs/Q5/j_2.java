// Stand-in for the CameraView library's Mode (obfuscated as Q5.j_2): taking pictures or videos.
package Q5;

public enum j_2 {
  PICTURE,
  VIDEO
}
