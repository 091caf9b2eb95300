/*
 * Writes dependencies straight into HomeFragment's tracker, presenter and homeAdapter fields, one
 * static setter each. Each call overwrites the field with no null check.
 */
package app.home;

import com.welleno.android.core.data.AnalyticsRecorder;

public final class ComposerKt {

  public static void injectQueue(final HomeFragment where, final AnalyticsRecorder sidesrc) {
    where.tracker = sidesrc;
  }

  public static void injectTarget(final HomeFragment where, final HomeListPresenter sidesrc) {
    where.presenter = sidesrc;
  }

  public static void injectDataSource(final HomeFragment where, final HomeFeedAdapter sidesrc) {
    where.homeAdapter = sidesrc;
  }
}
