/*
 * Dimension resource ids for the report and survey screens, as non-final statics. Some field names
 * differ from their resources; for example, cardAngles reads an event card height.
 */
package app.feed;

import app.R;

/**
 * Dimension resources of the report screens.
 */
public final class ReportDefaults {
  public static int cardAngles = R.dimen.report_event_card_height;
  public static int reportAvatarSize = R.dimen.report_story_card_width;
  public static int storyCardHeight = R.dimen.report_story_card_height;
  public static int j = R.dimen.rightIconSize;
  public static int buttonSize = R.dimen.survey_enps_button_size;
  public static int imageWidth = R.dimen.survey_image_width;
}
