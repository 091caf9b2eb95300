/*
 * View ids as static ints, each named like its id, for example menuDone is R.id.menuDone. Besides
 * the options panel's ids, the list holds choosePhoto, removePhoto and takePhoto.
 */
package resources;

/**
 * View ids of the audio overlay options panel.
 */
public final class Ids {
  public static int optionList = R.id.optionList;
  public static int trackTitleLabel = R.id.trackTitleLabel;
  public static int volumeBalanceSlider = R.id.volumeBalanceSlider;
  public static int title = R.id.title;
  public static int radioButton = R.id.radioButton;
  public static int stepperButton = R.id.stepperButton;
  public static int menuDone = R.id.menuDone;
  public static int choosePhoto = R.id.choosePhoto;
  public static int removePhoto = R.id.removePhoto;
  public static int takePhoto = R.id.takePhoto;
}
