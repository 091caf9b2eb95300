// Stand-in for Coil's ExifOrientationPolicy: how a decoder honours a picture's EXIF orientation.
package coil.decode;

public enum ExifOrientationPolicy {
  RESPECT_PERFORMANCE
}
