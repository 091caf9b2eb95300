// Stand-in for the CameraView library's Facing (obfuscated as Q5.f_2): which camera the view uses.
package Q5;

public enum f_2 {
  BACK,
  FRONT
}
