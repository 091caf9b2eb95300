package aspect;

import com.welleno.android.R;

/**
 * Names of the crop tool's aspects.
 */
public final class AspectRatios {
  public static int cropFree = R.string.editorCropFree;
  public static int crop1To1 = R.string.editorCrop1To1;
}
