package common;

/**
 * Messages of the editor's video composer.
 */
public final class Strings {
  public static int NO_PICKER_APP = R.string.videoPickerNotFound;
  public static int NOT_A_VIDEO = R.string.unsupportedVideoFormat;
}
