package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.feed2.FeedEventMenuDialog;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.data.model.ui.story.StoryAction;
import com.welleno.android.ui.main.MainActivity;
import java.time.Duration;
import java.time.Instant;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.WorkplaceServer;
import stories.pager.StoriesPagerFragment;
import talbelor.StoriesEvent;

/**
 * The story header's menu lists the story's actions in a sheet; picking Follow follows the story at
 * the server, and Report reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryMenuTest {
  @Test
  public void followAStoryFromItsMenu() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String userId = UUID.randomUUID().toString();
    String storyId = UUID.randomUUID().toString();
    addStory(server, userId, storyId);
    MainActivity main = (MainActivity) AppHost.launch();
    StoriesPagerFragment pager = openStory(main, storyId);

    FeedEventModel event = main.dataManager.getFeedEvent(storyId).blockingFirst();
    View sheet = menuSheet(main, pager, event, "Follow");
    assertNotNull(AppHost.text(sheet, "Story options"));
    pick(sheet, "Follow");

    AppHost.await("the follow at the server", () -> "followed".equals(server.followStatusOf(storyId)));
    assertEquals("followed", server.followStatusOf(storyId));

    // A story sent to a group can be reported from the same menu.
    pick(menuSheet(main, pager, event, "Report"), "Report");
    AppHost.await("the report at the server", () -> !server.reportsOf(storyId).isEmpty());
  }

  @Test
  public void followAStoryAfterItsViewIsMadeAgain() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String userId = UUID.randomUUID().toString();
    String storyId = UUID.randomUUID().toString();
    addStory(server, userId, storyId);
    MainActivity main = (MainActivity) AppHost.launch();
    StoriesPagerFragment pager = openStory(main, storyId);

    // The creator's profile opens over the story and back returns to it, which makes its view again.
    pager.handleStoriesEvent(new StoriesEvent.OpenProfile(userId));
    AppHost.await("the profile over the story", () -> pager.getView() == null);
    main.getSupportFragmentManager().popBackStack();
    AppHost.await("the story again", () -> pager.getView() != null);

    pick(menuSheet(main, pager, main.dataManager.getFeedEvent(storyId).blockingFirst(), "Follow"), "Follow");
    AppHost.await("the follow at the server", () -> "followed".equals(server.followStatusOf(storyId)));
  }

  /** A story link (as the deep-link handler posts it) opens the story in the pager; returns the pager once its view is made. */
  private static StoriesPagerFragment openStory(MainActivity main, String storyId) {
    main.rxEventBus.post(new StoryAction(storyId, null, null));
    StoriesPagerFragment[] pager = new StoriesPagerFragment[1];
    AppHost.await("the story in the pager", () -> {
      Fragment found = main.getSupportFragmentManager().findFragmentByTag(StoriesPagerFragment.Companion.getTag());
      pager[0] = found instanceof StoriesPagerFragment ? (StoriesPagerFragment) found : null;
      return pager[0] != null && pager[0].getView() != null;
    });
    return pager[0];
  }

  /**
   * Opens the story's menu as the header's menu button (Compose content, held without drawing)
   * does, by sending the story's event; returns the menu's sheet once it shows the row.
   */
  private static View menuSheet(MainActivity main, StoriesPagerFragment pager, FeedEventModel event, String row) {
    pager.handleStoriesEvent(new StoriesEvent.OpenEvent(event));
    FeedEventMenuDialog[] menu = new FeedEventMenuDialog[1];
    AppHost.await("the story's menu with " + row, () -> {
      menu[0] = (FeedEventMenuDialog) main.getSupportFragmentManager().findFragmentByTag(FeedEventMenuDialog.Companion.getTag());
      return menu[0] != null && menu[0].getView() != null && AppHost.text(menu[0].getView(), row) != null;
    });
    return menu[0].getDialog().getWindow().getDecorView();
  }

  /** Adds Sam Lee's story, sent to a group and not followed, to the server. */
  private static void addStory(WorkplaceServer server, String userId, String storyId) {
    String story = "{\"event_id\":\"" + storyId + "\",\"event_type\":\"post\",\"is_short\":true,"
        + "\"conversation_id\":\"" + UUID.randomUUID() + "\",\"follow_status\":\"unfollowed\","
        + "\"recipients\":[\"g-" + UUID.randomUUID() + "\"],"
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofHours(1)) + "\",\"creator_id\":\"" + userId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + userId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Team photo\\\"}]}\"}";
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":1,"
        + "\"has_more\":false,\"shorts\":[" + story + "],\"latest_short\":" + story + "}").getAsJsonObject());
  }

  /** Taps the sheet's row that shows the label: the row holding it takes the click. */
  private static void pick(View sheet, String label) {
    View row = AppHost.text(sheet, label);
    while (!row.hasOnClickListeners()) row = (View) row.getParent();
    row.performClick();
  }
}
