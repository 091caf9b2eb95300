/*
 * Shared option keys, each made once by Option.of from a fixed string: a String destination, a
 * Boolean replacement-text-is-link flag and an Object size.
 */
package app.image3;

import options.Option;

public abstract class ImageOptions {

  public static final Option<String> destinationOption = Option.of("image-destination");
  public static final Option<Boolean> replacementTextIsLinkOption = Option.of("image-replacement-text-is-link");
  public static final Option<Object> sizeOption = Option.of("image-size");

}
