package app.di;

/**
 * Generated resource ids.
 */
public final class DimenRes {
    /**
     * The same name-to-value rule applies: 0x7F140127 is 2132017152 plus 0x127 (295), giving
     * 2132017447.
     */
    public static int ID_7F140127 = 2132017447; public static int ID_7F140285 = 2132017797; public static int ID_7F1402D2 = 2132017874; public static int ID_7F1402D3 = 2132017875; public static int ID_7F14031A = 2132017946; public static int ID_7F14031B = 2132017947; public static int ID_7F140332 = 2132017970; public static int ID_7F140334 = 2132017972; public static int ID_7F140337 = 2132017975; public static int ID_7F140338 = 2132017976;
    /** The shape of the icon a notification row shows for a report or a survey. */
    public static int g = R.style.iconShapeAppearance;
    // The feed card kit's resources.
    public static int chartTextAppearance = R.style.chartTextAppearance;
    public static int barImageShape = R.style.iconShapeAppearance;
    public static int crossFadeDuration = R.style.iconShapeAppearance;
  public static int blinkAssistPadding = R.dimen.blinkAssistPadding;
  public static int pollImagePadding = R.dimen.pollImagePadding;
}
