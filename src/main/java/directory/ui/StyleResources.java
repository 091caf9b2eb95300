package directory.ui;

/**
 * Text appearances on the contact profile.
 */
public final class StyleResources {
  public static int pronounsTextAppearance = R.style.ContactPronouns;
}
