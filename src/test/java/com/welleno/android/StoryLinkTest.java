package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import actions.BellClickEvent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.story.Story;
import com.welleno.android.ui.main.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import server.WorkplaceServer;
import stories.pager.StoriesPagerFragment;

/**
 * A notification whose client action is a story link (it carries only the story's id) opens that
 * story, fetched from the server, in the single-story pager.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryLinkTest {
  @Test
  public void storyLinkOpensTheStory() throws Exception {
    MainActivity main = (MainActivity) openLink();
    StoriesPagerFragment pager = SingleStoryTest.shownPager(main);
    // The pager's story (its Compose content is held, never drawn): the linked one, as the server has it.
    Field field = StoriesPagerFragment.class.getDeclaredField("story");
    field.setAccessible(true);
    Story shown = (Story) field.get(pager);
    assertEquals(storyId, shown.getEvent().getEventId());
    assertEquals("Team photo", shown.getEvent().getCardBody().getFirstTextSection());
    assertEquals("Sam Lee", shown.getEvent().getCreatorMetadata().getTitle());
    assertTrue(main.binding.bottomNav.getVisibility() != View.VISIBLE);
  }

  /** The pager, rebuilt from its class and arguments as after a rotation, stays open on the linked story. */
  @Test
  public void rebuiltPagerShowsTheStory() throws Exception {
    Activity main = openLink();
    String tag = StoriesPagerFragment.Companion.getTag();
    AppHost.await("the story in the pager", () -> AppHost.fragment(main, tag) instanceof StoriesPagerFragment && AppHost.view(main, tag) != null);
    StoriesPagerFragment rebuilt = AppHost.rebuild(AppHost.fragment(main, tag), new StoriesPagerFragment());
    AppHost.await("the story in the rebuilt pager", () -> rebuilt.isAdded() && rebuilt.getViewModel() != null);
    assertEquals(storyId, rebuilt.getViewModel().getUiState().getValue().getStory(0).getEvent().getEventId());
  }

  private String storyId;

  /** Adds a colleague's story and a notification linking to it, signs in and taps the notification. */
  private Activity openLink() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String userId = UUID.randomUUID().toString();
    storyId = UUID.randomUUID().toString();
    String story = "{\"event_id\":\"" + storyId + "\",\"event_type\":\"post\",\"is_short\":true,"
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofHours(1)) + "\",\"creator_id\":\"" + userId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + userId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Team photo\\\"}]}\"}";
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":1,"
        + "\"has_more\":false,\"shorts\":[" + story + "],\"latest_short\":" + story + "}").getAsJsonObject());
    JsonObject event = new JsonObject();
    event.addProperty("message", "Sam Lee shared a story");
    event.addProperty("event_type", "short");
    event.addProperty("client_action", "blink://feedstory?action=open&story_id=" + storyId);
    server.addNotification(event);
    MainActivity main = (MainActivity) AppHost.launch();

    main.rxEventBus.post(BellClickEvent.INSTANCE);
    View decor = main.getWindow().getDecorView();
    AppHost.await("the notification", () -> AppHost.text(decor, "Sam Lee shared a story") != null);
    AppHost.tap(decor, AppHost.text(decor, "Sam Lee shared a story"));
    return main;
  }
}
