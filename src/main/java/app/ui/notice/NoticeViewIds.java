/*
 * Holds the notice views' resource ids as static fields, which callers read instead of R directly.
 */
package app.ui.notice;

import app.R;

/**
 * View ids of the notice_app_bar layout.
 */
public final class NoticeViewIds {
  public static int appBarId = R.id.notice_app_bar;
  public static int logoId = R.id.notice_logo;
  public static int headerId = R.id.notice_header;
  public static int toolbarId = R.id.notice_toolbar;
  public static int titleTextId = R.id.notice_title_text;
  public static int subtitleTextId = R.id.notice_subtitle_text;
  public static int plainButtonId = R.id.notice_action_button;
  /**
   * actionButtonId and plainButtonId are different ids; this one carries the page_notice prefix,
   * like pageNoticeId.
   */
  public static int actionButtonId = R.id.page_notice_action_button;
  public static int pageNoticeId = R.id.page_notice;
}
