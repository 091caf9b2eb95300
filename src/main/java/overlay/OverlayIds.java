/*
 * Holds the string resource ids that name the overlay tool's blend modes, one field per mode, read
 * from R when the class first loads. The fields are not final, so they are not compile-time
 * constants and cannot be used as switch case labels.
 */
package overlay;

import com.welleno.android.R;

/**
 * Names of the overlay tool's blend modes.
 */
public final class OverlayIds {
  public static int blendModeNormal = R.string.editorBlendModeNormal;
  public static int blendModeMultiply = R.string.editorBlendModeMultiply;
  public static int blendModeOverlay = R.string.editorBlendModeOverlay;
  public static int blendModeScreen = R.string.editorBlendModeScreen;
  public static int blendModeLighten = R.string.editorBlendModeLighten;
  public static int blendModeSoftLight = R.string.editorBlendModeSoftLight;
  public static int blendModeHardLight = R.string.editorBlendModeHardLight;
  public static int blendModeDarken = R.string.editorBlendModeDarken;
  public static int blendModeColorBurn = R.string.editorBlendModeColorBurn;
}
