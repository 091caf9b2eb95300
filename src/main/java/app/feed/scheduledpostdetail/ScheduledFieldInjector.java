/*
 * Static setters that each assign one dependency to a SchedulePostDetailFragment field: the
 * adapter, a DeepLinkHandler as clientActionService, and the presenter. Each only assigns its
 * argument, null included, with no checks.
 */
package app.feed.scheduledpostdetail;

import app.deeplink.DeepLinkHandler;

public final class ScheduledFieldInjector {
  public static void injectAdapter(SchedulePostDetailFragment someFragment,
      ScheduledPostDetailAdapter scheduledPostsAdapter) {
    someFragment.adapter = scheduledPostsAdapter;
  }

  public static void injectClientActionService(SchedulePostDetailFragment someFragment,
      DeepLinkHandler deepLinkHandler) {
    someFragment.clientActionService = deepLinkHandler;
  }

  public static void injectPresenter(SchedulePostDetailFragment someFragment,
      ScheduledPostDetailPresenter2 postDetailPresenter) {
    someFragment.presenter = postDetailPresenter;
  }
}
