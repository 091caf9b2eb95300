/*
 * Maps the report screens' color roles to color resource ids, held as non-final statics that any
 * caller reads, or may reassign, when styling a view. Buttons come in plain, accent, selected and
 * disabled variants. The close and delete buttons get their own container, content and
 * disabled-container colors. Some roles point at the same resource through more than one field.
 */
package app.feed;

import app.R;

/**
 * Color resources of the report screens.
 */
public final class ColorRes {
  public static int background = R.color.background;
  public static int buttonBackground = R.color.buttonBackground;
  public static int buttonBackgroundAccent = R.color.buttonBackgroundAccent;
  public static int buttonBackgroundSelected = R.color.buttonBackgroundSelected;
  public static int buttonText = R.color.buttonText;
  public static int buttonTextSelected = R.color.buttonTextSelected;
  public static int cardBackground = R.color.cardBackground;
  public static int enpsUnselectedText = R.color.enpsUnselectedText;
  public static int selectedChoiceBackground = R.color.selectedChoiceBackground;
  public static int selectedText = R.color.selectedText;
  public static int unselectedText = R.color.unselectedText;
  public static int buttonContainer = R.color.buttonContainer;
  public static int buttonContent = R.color.buttonContent;
  public static int buttonContentAccent = R.color.buttonContentAccent;
  public static int buttonDisabledContainer = R.color.buttonDisabledContainer;
  public static int buttonDisabledContent = R.color.buttonDisabledContent;
  public static int closeButtonContainer = R.color.closeButtonContainer;
  public static int closeButtonContent = R.color.closeButtonContent;
  public static int closeButtonDisabledContainer = R.color.closeButtonDisabledContainer;
  public static int deleteButtonContainer = R.color.deleteButtonContainer;
  public static int deleteButtonContent = R.color.deleteButtonContent;
  public static int deleteButtonDisabledContainer = R.color.deleteButtonDisabledContainer;
  public static int deletedReportBackground = R.color.deletedReportBackground;
  public static int divider = R.color.divider;
  /**
   * This field's name differs from its resource: it reads the reports list's own background color,
   * not the shared background above.
   */
  public static int listBackground = R.color.reports_list_background;
  public static int headerBackground = R.color.headerBackground;
  public static int primaryText = R.color.primaryText;
  public static int reportBackground = R.color.reportBackground;
  /**
   * Two of the short-named fields below read this same resource; reassigning this field leaves
   * them unchanged.
   */
  public static int secondaryText = R.color.secondaryText;
  public static int surface = R.color.surface;
  public static int surfaceSecondary = R.color.surfaceSecondary;
  /**
   * This is a different resource from primaryText despite the similar name, and each screen gets
   * whichever field it reads.
   */
  public static int textPrimary = R.color.textPrimary;
  public static int textSecondary = R.color.textSecondary;
  public static int p = R.color.secondaryText;
  public static int h = R.color.icon_secondary;
  public static int g = R.color.tasks_accent_background;
  public static int q = R.color.primaryText;
  public static int s = R.color.secondaryText;
  // The surveys list's separator row.
  public static int packedIconColor = R.color.icon_secondary;
}
