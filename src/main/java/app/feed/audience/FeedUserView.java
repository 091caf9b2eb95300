/*
 * MvpView contract with two callbacks: a FeedUser list, or a Throwable.
 */
package app.feed.audience;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.feed.FeedUser;

import java.util.List;

public interface FeedUserView extends MvpView {
  void showUsers(List<? extends FeedUser> users);
  void onError(Throwable e);
}
