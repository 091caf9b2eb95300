// Stand-in for the CameraView library's VideoCodec (obfuscated as Q5.m_2): the codec videos are
// recorded with.
package Q5;

public enum m_2 {
  DEVICE_DEFAULT,
  H_263,
  H_264
}
