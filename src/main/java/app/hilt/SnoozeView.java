/*
 * MvpView contract for showing a Snooze, a loading state, or an error.
 */
package app.hilt;

import app.ui.base.MvpView;

import com.welleno.android.core.data.model.ui.Snooze;

public interface SnoozeView extends MvpView {
  void showSnooze(Snooze snooze);

  void setLoading(boolean isLoading);

  void onError(Throwable e);
}
