package app.ui.notice;

import app.R;

/**
 * Layout of the notice screen's app bar.
 */
public final class NoticeLayoutId {
  public static int appBarLayoutId = R.layout.notice_app_bar;
  public static int pageNoticeLayoutId = R.layout.page_notice;
}
