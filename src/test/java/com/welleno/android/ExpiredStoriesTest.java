package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import actions.ContactDetailAction;
import app.stories.expired.ExpiredStoriesFragment;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.remote.story.StoryDirection;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.ui.base.activity.BaseActivity;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.WorkplaceServer;

/**
 * With stories on, a colleague's profile offers their stories archive; it opens the expired
 * stories screen, which fetches the colleague's expired stories from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpiredStoriesTest {
  @Test
  public void profileOpensExpiredStories() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_STORIES");
    String samId = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.connect(AppHost.EMAIL, "sam@example.com");
    addExpiredStory(server, samId, 3, "Offsite photos");
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    BaseActivity main = (BaseActivity) AppHost.launch();
    // The sign-in's sync stores the All feed's first page, which drops the stored rows of the
    // filtered feeds, a story archive among them; the archive is opened once that sync is through
    // (reports are its last step).
    AppHost.awaitSyncs("the sign-in's sync", server, 1);

    // A directory row's profile icon posts this.
    main.rxEventBus.post(new ContactDetailAction(ContactDetailAction.ContactSource.CONTACTS, samId, null));
    waitFor(90_000, () -> shown(main, "storiesArchive") != null);
    assertNotNull(AppHost.visibleTexts(main).toString(), shown(main, "storiesArchive"));
    // Tapped again while the profile rebinds its rows, until the archive screen is up.
    long end = System.currentTimeMillis() + 90_000;
    while (!AppHost.visibleTexts(main).contains("Expired stories") && System.currentTimeMillis() < end) {
      View row = shown(main, "storiesArchive");
      if (row != null) row.performClick();
      waitFor(2_000, () -> AppHost.visibleTexts(main).contains("Expired stories"));
    }
    waitFor(90_000, () -> server.requests().contains("GET /feed/shorts/user/" + samId)
        && !main.dataManager.loadStoryArchive(samId, StoryDirection.DESC).blockingFirst().isEmpty());
    assertTrue(AppHost.visibleTexts(main) + " " + server.requests(), AppHost.visibleTexts(main).contains("Expired stories"));
    assertNotNull(main.getSupportFragmentManager().findFragmentByTag(ExpiredStoriesFragment.Companion.getTag()));

    // What the screen's presenter reads back from the archive it synced.
    List<FeedEventModel> archived = main.dataManager.loadStoryArchive(samId, StoryDirection.DESC).blockingFirst();
    assertEquals(1, archived.size());
    assertTrue(archived.get(0).get_cardBody(), archived.get(0).get_cardBody().contains("Offsite photos"));
  }

  /** Past the server's first page of ten, the archive's next page brings the older stories. */
  @Test
  public void archivePagesOnToOlderStories() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String samId = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    for (int days = 3; days < 15; days++) addExpiredStory(server, samId, days, "Story " + days);
    // The sign-in's sync drops the stored rows of the filtered feeds, a story archive among them.
    AppHost.awaitSyncs("the sign-in's sync", server, 1);
    com.welleno.android.core.data.DataManager app = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;

    // The archive screen's first load, then its load of more.
    app.syncArchivedStories(samId, true).blockingLast();
    app.syncArchivedStories(samId, false).blockingLast();
    assertEquals(12, app.loadStoryArchive(samId, StoryDirection.DESC).blockingFirst().size());
  }

  /** Adds a story of Sam's, a text, that expired this many days ago. */
  private static void addExpiredStory(WorkplaceServer server, String samId, int daysAgo, String text) {
    server.addExpiredStory(samId, JsonParser.parseString("{\"event_type\":\"post\",\"is_short\":true,"
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofDays(daysAgo)) + "\",\"creator_id\":\"" + samId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + samId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}")
        .getAsJsonObject());
  }

  private static View shown(BaseActivity main, String id) {
    View view = main.findViewById(AppHost.id(id));
    return view != null && view.isShown() ? view : null;
  }

  private static void waitFor(long millis, BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + millis;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(50);
    }
  }
}
