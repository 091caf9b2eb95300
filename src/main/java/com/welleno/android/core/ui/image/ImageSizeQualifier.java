/*
 * Runtime-retained annotation whose Companion exposes four int size codes through ImageSizeValues
 * getters.
 */
package com.welleno.android.core.ui.image;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ImageSizeQualifier {
  final class ImageSizeValues {
    static final ImageSizeValues INSTANCE = new ImageSizeValues();

    /**
     * Never assigned, so it keeps Java's default of 0; the four codes are 0, 1, 2 and 3.
     */
    private static int UNSPECIFIED;
    
    private static int SMALL;
    
    static {
      SMALL = 1;
    }
    
    private static int MEDIUM;
    
    static {
      MEDIUM = 2;
    }
    
    private static int LARGE;
    
    static {
      LARGE = 3;
    }
    
    public final int getUnspecified() {
      return UNSPECIFIED;
    }
    
    public final int getSmall() {
      return SMALL;
    }
    
    public final int getMedium() {
      return MEDIUM;
    }
    
    public final int getLarge() {
      return LARGE;
    }

    private ImageSizeValues() {
    }
  }
  
  /**
   * Interface fields are implicitly public static final, so Companion is a shared constant holding
   * the single INSTANCE.
   */
  ImageSizeValues Companion = ImageSizeValues.INSTANCE;
}
