/*
 * Static setters writing a FeedUserViewModel into a fragment's adapter field and a presenter into
 * audiencePresenter.
 */
package app.feed.audience;

public final class FeedUserFieldSetters {

  public static void setUserListField(final FeedAudienceUsersFragment instance, final FeedUserViewModel testParam) {
    instance.adapter = testParam;
  }

  public static void setFeedField(final FeedAudienceUsersFragment instance, final FeedAudiencePresenter targetField) {
    instance.audiencePresenter = targetField;
  }
}
