/*
 * Covers settings' snooze durations dialog against a local server, one test for each scenario. The
 * first test checks that opening the dialog saves nothing, and that picking one hour then saves a
 * single snooze spanning one hour and closes the dialog. The second test saves a snooze, shifts
 * the clock 90 minutes so it has ended, and picks one hour again. The server must still hold one
 * snooze, now starting later. openDurations waits for the row and returns the newest dialog;
 * startOf reads the first saved snooze's start; idle alternates sleeps with main-looper runs.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.List;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;

/** Settings' snooze row opens the durations; picking one hour saves a snooze of one hour. */
@RunWith(RobolectricTestRunner.class)
public class SnoozeTest {
  @Test
  public void pickedSnoozeIsSaved() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    Dialog dialog = openDurations(main);
    // Twenty rounds of 50 ms give about one second for any save started by opening the dialog to
    // reach the server, before asserting there is none.
    idle(20);
    assertTrue("Opening the durations saved " + server.doNotDisturbsOf(AppHost.EMAIL),
        server.doNotDisturbsOf(AppHost.EMAIL).isEmpty());

    View oneHour = dialog.findViewById(AppHost.id("oneHour"));
    oneHour.performClick();
    AppHost.await("the saved snooze", () -> !server.doNotDisturbsOf(AppHost.EMAIL).isEmpty());
    List<JsonObject> saved = server.doNotDisturbsOf(AppHost.EMAIL);
    // Exactly one record, with the list in the failure message so a duplicate save shows what was
    // stored.
    assertEquals(saved.toString(), 1, saved.size());
    OffsetDateTime from = OffsetDateTime.parse(saved.get(0).get("start_date").getAsString());
    OffsetDateTime to = OffsetDateTime.parse(saved.get(0).get("end_date").getAsString());
    // Duration.between works on instants, so differing offsets in the two strings do not skew the
    // one-hour check.
    assertEquals(Duration.ofHours(1), Duration.between(from, to));
    AppHost.await("the durations to close", () -> !dialog.isShowing());
  }

  /** Picking a snooze again once the last one has ended moves that snooze to start now. */
  @Test
  public void snoozePickedAgainAfterTheLastEndedStartsNow() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    Dialog first = openDurations(main);
    first.findViewById(AppHost.id("oneHour")).performClick();
    AppHost.await("the first snooze saved and the durations closed",
        () -> !server.doNotDisturbsOf(AppHost.EMAIL).isEmpty() && !first.isShowing());
    OffsetDateTime firstFrom = startOf(server);

    // This offset only moves Joda's clock, which is read through DateTimeUtils. With the shift of
    // 90 minutes, the first one-hour snooze ended 30 minutes ago.
    DateTimeUtils.setCurrentMillisOffset(Duration.ofMinutes(90).toMillis());
    try {
      openDurations(main).findViewById(AppHost.id("oneHour")).performClick();
      // A start more than 80 minutes after the first one shows that the snooze moved to about now,
      // with 10 minutes of slack. The size check then shows it was moved, not added.
      AppHost.await("the snooze moved to now", () -> startOf(server).isAfter(firstFrom.plusMinutes(80)));
      assertEquals(1, server.doNotDisturbsOf(AppHost.EMAIL).size());
    } finally {
      // Joda's offset is static state, so it is reset even if a check fails; otherwise later tests
      // would run 90 minutes ahead.
      DateTimeUtils.setCurrentMillisSystem();
    }
  }

  /** Waits for settings' snooze row, taps it and returns the durations dialog it opens. */
  private static Dialog openDurations(Activity main) {
    AppHost.await("the snooze row", () -> AppHost.text(main.getWindow().getDecorView(), "Snooze notifications") != null);
    // The text wait above ensures settings has laid out its rows before the row with id item5 is
    // tapped.
    main.findViewById(AppHost.id("item5")).performClick();
    // ShadowDialog records the most recent dialog shown, which is the durations dialog once it is
    // showing.
    AppHost.await("the snooze durations", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    return ShadowDialog.getLatestDialog();
  }

  /** When the account's first saved snooze starts, as the server keeps it. */
  private static OffsetDateTime startOf(WorkplaceServer server) {
    // Expects at least one saved snooze; an empty list throws IndexOutOfBoundsException.
    return OffsetDateTime.parse(server.doNotDisturbsOf(AppHost.EMAIL).get(0).get("start_date").getAsString());
  }

  private static void idle(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      // Sleeping lets background threads progress, and idle() then runs whatever they posted to
      // the main looper.
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
