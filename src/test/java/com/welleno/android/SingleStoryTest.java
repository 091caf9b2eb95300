package com.welleno.android;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;

import actions.StoriesAction;
import app.feed13.FeedStoryFactory;
import app.stories.expired.ExpiredStoriesFragment;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.remote.story.StoryDirection;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.story.Story;
import com.welleno.android.core.data.model.ui.story.StoryAction;
import com.welleno.android.ui.main.MainActivity;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.WorkplaceServer;
import stories.pager.StoriesPagerFragment;
import talbelor.StoriesEvent;

/**
 * A story picked in a colleague's expired stories opens on its own in the single-story pager, which
 * loads it as a feed event; closing the pager goes back to the expired stories.
 */
@RunWith(RobolectricTestRunner.class)
public class SingleStoryTest {
  @Test
  public void expiredStoryOpensInThePager() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String samId = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.addExpiredStory(samId, JsonParser.parseString("{\"event_type\":\"post\",\"is_short\":true,"
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofDays(3)) + "\",\"creator_id\":\"" + samId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + samId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Offsite photos\\\"}]}\"}")
        .getAsJsonObject());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    MainActivity main = (MainActivity) AppHost.launch();
    // The sign-in's sync stores the All feed's first page, which drops the stored rows of the
    // filtered feeds, a story archive among them; the archive is opened once that sync is through
    // (reports are its last step).
    AppHost.awaitSyncs("the sign-in's sync", server, 1);

    // The profile's stories archive row posts this; the screen lists the stories it synced.
    main.rxEventBus.post(new StoriesAction(samId));
    List<List<FeedEventModel>> archived = new java.util.ArrayList<>();
    AppHost.await("the expired stories", () -> main.getSupportFragmentManager()
        .findFragmentByTag(ExpiredStoriesFragment.Companion.getTag()) != null
        && archived.add(main.dataManager.loadStoryArchive(samId, StoryDirection.DESC).blockingFirst())
        && !archived.get(archived.size() - 1).isEmpty());

    // A tap on a story of the list (Compose content, held without drawing) posts it as its screen does.
    Story story = FeedStoryFactory.INSTANCE.toStory(archived.get(archived.size() - 1).get(0), main.dataManager.getConfigManager());
    main.rxEventBus.post(new StoryAction(story.getEvent().getEventId(), story, null));

    StoriesPagerFragment pager = shownPager(main);
    assertTrue(main.binding.bottomNav.getVisibility() != View.VISIBLE);

    pager.handleStoriesEvent(StoriesEvent.Close.INSTANCE);
    AppHost.await("the expired stories again", () -> main.getSupportFragmentManager()
        .findFragmentByTag(StoriesPagerFragment.Companion.getTag()) == null);
    assertTrue(main.getSupportFragmentManager().findFragmentByTag(ExpiredStoriesFragment.Companion.getTag()).isVisible());
  }

  /** Waits for the single-story pager to show its story; returns it. */
  static StoriesPagerFragment shownPager(MainActivity main) {
    StoriesPagerFragment[] pager = new StoriesPagerFragment[1];
    AppHost.await("the story in the pager", () -> {
      Fragment found = main.getSupportFragmentManager().findFragmentByTag(StoriesPagerFragment.Companion.getTag());
      pager[0] = found instanceof StoriesPagerFragment ? (StoriesPagerFragment) found : null;
      ComposeView content = pager[0] == null || pager[0].getView() == null ? null
          : AppHost.find(pager[0].getView(), ComposeView.class);
      return content != null && content.getContent() != null;
    });
    return pager[0];
  }
}
