/*
 * Cast target for the fragment component; HiltInjectedBaseFragment calls inject once.
 */
package app.feed.audience;

public interface FeedUserInjectable {

  void inject(FeedAudienceUsersFragment fragment);

}
