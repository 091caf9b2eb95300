package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.welleno.android.core.data.local.BlinkDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/** Signing in starts the live-update poller; a change made on the server reaches the app's database. */
@RunWith(RobolectricTestRunner.class)
public class PollingTest {
  @Test
  public void accountRenamedOnTheServerReachesTheApp() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    BlinkDatabase database = ((BlinkApplication) RuntimeEnvironment.getApplication()).c.getDatabase();
    assertEquals(AppHost.NAME, awaitName(database, AppHost.NAME));
    // The sign-in's sync stores the account it fetched before it asks for the feed; renamed sooner,
    // that older answer could be stored after the live update and undo it.
    AppHost.await("the sign-in's sync past the account", () -> server.requests().contains("GET /feed/events"));

    server.renameAccount(AppHost.EMAIL, "Sam", "Rivers");

    String name = awaitName(database, "Sam Rivers");
    assertEquals(String.valueOf(server.requests()), "Sam Rivers", name);
  }

  /** The stored account's display name once it is the expected one, or after 90 s. */
  private static String awaitName(BlinkDatabase database, String expected) throws Exception {
    ExecutorService worker = Executors.newSingleThreadExecutor();
    String name = null;
    for (long end = System.currentTimeMillis() + 90_000; !expected.equals(name) && System.currentTimeMillis() < end; Thread.sleep(100)) {
      // The poller hands its results on through the main thread.
      shadowOf(Looper.getMainLooper()).idle();
      name = worker.submit(() -> database.accountDao().accountDisplayNameBlocking()).get();
    }
    return name;
  }
}
