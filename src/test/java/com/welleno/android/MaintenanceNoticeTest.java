package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * While the server answers that it is down for scheduled maintenance, a full-screen notice covers
 * the screen the user is on (here the settings); the app keeps retrying, and the first ordinary
 * answer after it takes the notice away.
 */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceNoticeTest {
  @Test
  public void maintenanceCoversTheAppUntilTheServerIsBack() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    AppHost.await("settings", () -> AppHost.visibleTexts(main).contains("About"));

    server.setMaintenance("OUTAGE");
    AppHost.await("the maintenance notice", () -> notice(main) != null && notice(main).isAdded());
    AppHost.await("the outage notice's words", () -> notice(main).getView() != null
        && AppHost.text(notice(main).getView(), "Service unavailable") != null
        && AppHost.text(notice(main).getView(), "We are working to bring the service back as soon as we can.") != null);
    assertTrue(server.requests().size() > 0);

    server.setMaintenance(null);
    AppHost.await("the notice to go", () -> notice(main) == null);
  }

  private static androidx.fragment.app.Fragment notice(Activity main) {
    return ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.ui.notice.FullScreenNoticeFragment.TAG);
  }
}
