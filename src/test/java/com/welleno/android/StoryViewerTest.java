package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import actions.OpenUserStoryAction;
import app.stories2.StoriesPagerFragment;
import app.stories2.StoriesViewModel;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.story.UserStory;
import com.welleno.android.core.ui.base.activity.BaseActivity;
import java.time.Duration;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.WorkplaceServer;
import talbelor.StoriesEvent;
import talbelor.TalbeLorEvent;
import talbelor.TalbeLorState;
import talbelor.UserStoryPageState;

/**
 * A colleague's two stories on the server open in the stories pager, as a tap on their card in the
 * stories row opens it; the pager's state shows the first story's text and author, a tap on the
 * right half moves to the second, and closing leaves the pager.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryViewerTest {
  @Test
  public void storyOpensAndATapGoesToTheNext() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String userId = UUID.randomUUID().toString();
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":2,"
        + "\"has_more\":false,\"shorts\":[" + shortJson(userId, "Morning standup", 2) + ","
        + shortJson(userId, "Lunch is served", 1) + "],\"latest_short\":" + shortJson(userId, "Lunch is served", 1)
        + "}").getAsJsonObject());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    BaseActivity main = (BaseActivity) AppHost.launch();

    main.rxEventBus.post(new OpenUserStoryAction(userId));
    StoriesPagerFragment pager = null;
    ComposeView content = null;
    long deadline = System.currentTimeMillis() + 90_000;
    while (System.currentTimeMillis() < deadline && (content == null || content.getContent() == null)) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Fragment found = main.getSupportFragmentManager().findFragmentByTag(StoriesPagerFragment.Companion.getTag());
      pager = found instanceof StoriesPagerFragment ? (StoriesPagerFragment) found : null;
      content = pager == null || pager.getView() == null ? null : AppHost.find(pager.getView(), ComposeView.class);
    }
    assertNotNull("the stories pager did not show its stories", content == null ? null : content.getContent());
    assertTrue(main.findViewById(AppHost.id("bottomNav")).getVisibility() != View.VISIBLE);

    // The stories the pager's presenter delivers, read as it reads them; when the pager reaches its
    // last user it asks for more (LoadMore), which syncs the users' stories from the server.
    UserStory colleague = null;
    java.util.List<UserStory> stories = null;
    deadline = System.currentTimeMillis() + 90_000;
    while (colleague == null && System.currentTimeMillis() < deadline) {
      stories = main.dataManager.loadUserStories().blockingFirst();
      for (UserStory story : stories) {
        if (story.getUserId().equals(userId) && story.getStoryCount() > 0) colleague = story;
      }
      if (colleague == null) {
        pager.handleStoriesEvent(StoriesEvent.LoadMore.INSTANCE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
      }
    }
    assertNotNull(stories.toString(), colleague);
    assertEquals(2, colleague.getStoryCount());

    // The pager's state as it starts at the colleague's page; a tap on the right half sends ClickEnd.
    StoriesViewModel viewModel = new ViewModelProvider(pager).get(StoriesViewModel.class);
    int index = stories.indexOf(colleague);
    viewModel.updateState(new TalbeLorState(userId, index, Map.of(userId, new UserStoryPageState(0, Map.of())),
        stories, false, false, 0L, false, false, false));
    // The pager's own view model (the fragment's) keeps its page: a swipe selects the colleague's.
    viewModel.handleStoriesEvent(new TalbeLorEvent.PageSelected(index));
    TalbeLorState state = viewModel.getUiState().getValue();
    assertEquals("Morning standup", state.getStory(index).getEvent().getCardBody().getFirstTextSection());
    assertEquals("Sam Lee", state.getStory(index).getEvent().getCreatorMetadata().getTitle());
    viewModel.handleStoriesEvent(TalbeLorEvent.ClickEnd.INSTANCE);
    state = viewModel.getUiState().getValue();
    assertEquals("Lunch is served", state.getStory(index).getEvent().getCardBody().getFirstTextSection());

    // Past the last story the pager closes; its close goes back to the tabs.
    viewModel.handleStoriesEvent(TalbeLorEvent.ClickEnd.INSTANCE);
    if (index == stories.size() - 1) assertTrue(viewModel.getUiState().getValue().getShouldClose());
    pager.handleStoriesEvent(StoriesEvent.Close.INSTANCE);
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(main.getSupportFragmentManager().findFragmentByTag(StoriesPagerFragment.Companion.getTag()));
  }

  private static String shortJson(String userId, String text, int hoursAgo) {
    return "{\"event_id\":\"" + UUID.randomUUID() + "\",\"event_type\":\"post\",\"is_short\":true,"
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofHours(hoursAgo)) + "\",\"creator_id\":\"" + userId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + userId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}";
  }
}
