// Stand-in for Coil's ExifOrientationPolicy: how a decoder honours a picture's EXIF orientation.
package Q4;

public enum m_2 {
  RESPECT_PERFORMANCE
}
