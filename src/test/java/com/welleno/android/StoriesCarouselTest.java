package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import app.feed2.FeedEventMenuDialog;
import app.stories.StoriesAdapter;
import app.stories.StoriesCarouselDelegate;
import app.stories2.StoriesPagerFragment;
import app.stories2.StoriesViewModel;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent;
import com.welleno.android.core.data.model.ui.story.UserStory;
import com.welleno.android.ui.main.MainActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.UUID;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.WorkplaceServer;
import talbelor.StoriesEvent;
import talbelor.TalbeLorEvent;
import talbelor.TalbeLorState;

/**
 * With stories on, a colleague's story on the server shows as a card in the feed's stories row, and
 * tapping the card opens the stories pager.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesCarouselTest {
  /**
   * Checks the feed's stories row and the stories pager against a local server with the
   * ENABLE_STORIES flag and one post type set. Tests seed one or two colleagues' stories, with the
   * story body's JSON string escaped inside the outer JSON. They sign in, open the feed tab and
   * wait for the colleague's card in the row. The card's click handler is then invoked directly,
   * with no touch, through the row holder's enclosing delegate. Later steps drive the pager's view
   * model with pause, menu, follow and click-end events, or rebuild the pager, and check the
   * server and the pager's state.
   */
  @Test
  public void storyInTheRowOpensThePager() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_STORIES");
    server.addPostType("Announcements");
    String userId = UUID.randomUUID().toString();
    String story = "{\"event_id\":\"" + UUID.randomUUID() + "\",\"event_type\":\"post\",\"is_short\":true,"
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofHours(1)) + "\",\"creator_id\":\"" + userId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + userId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Morning standup\\\"}]}\"}";
    // The wrapper lists the creator, a total of one, no more pages, and the same story both as the
    // only short and as latest_short.
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":1,"
        + "\"has_more\":false,\"shorts\":[" + story + "],\"latest_short\":" + story + "}").getAsJsonObject());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    MainActivity main = (MainActivity) AppHost.launch();
    main.binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));

    RecyclerView row = awaitCard(main, userId);
    // The card must have come from the shorts endpoint, so the server's request log must contain
    // that call.
    assertTrue(server.requests().contains("GET /feed/shorts"));

    tapCard(row, userId);
    awaitPager(main);
    // The open pager hides the bottom navigation.
    assertTrue(main.binding.bottomNav.getVisibility() != View.VISIBLE);
  }

  @Test
  public void storyMenuOpenedAtOnceKeepsTheStoryPaused() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_STORIES");
    server.addPostType("Announcements");
    String userId = UUID.randomUUID().toString();
    String storyId = UUID.randomUUID().toString();
    // follow_status "unfollowed" is what makes the story's menu offer Follow.
    String story = "{\"event_id\":\"" + storyId + "\",\"event_type\":\"post\",\"is_short\":true,\"follow_status\":\"unfollowed\","
        + "\"conversation_id\":\"" + UUID.randomUUID() + "\","
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofHours(1)) + "\",\"creator_id\":\"" + userId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + userId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Team photo\\\"}]}\"}";
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":1,"
        + "\"has_more\":false,\"shorts\":[" + story + "],\"latest_short\":" + story + "}").getAsJsonObject());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    MainActivity main = (MainActivity) AppHost.launch();
    main.binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    tapCard(awaitCard(main, userId), userId);
    // The header's menu button as soon as the story shows, before its first effects have run,
    // pauses it and opens the story's menu.
    StoriesPagerFragment[] shown = new StoriesPagerFragment[1];
    // Running one main-looper task at a time catches the pager as soon as its view model exists,
    // within 90 seconds. If the deadline passes first, shown[0] may still be null and the calls
    // below throw.
    long deadline = System.currentTimeMillis() + 90_000;
    while ((shown[0] == null || shown[0].getViewModel() == null) && System.currentTimeMillis() < deadline) {
      shadowOf(Looper.getMainLooper()).runOneTask();
      shown[0] = (StoriesPagerFragment) AppHost.fragment(main, StoriesPagerFragment.Companion.getTag());
    }
    StoriesPagerFragment pager = shown[0];
    StoriesViewModel viewModel = pager.getViewModel();
    // Pause(true) followed by OpenEvent for the current colleague's story repeats what the
    // header's menu button does.
    viewModel.handleStoriesEvent(new TalbeLorEvent.Pause(true));
    // getCurrentUserIndex selects the colleague being shown, and getStory gives that colleague's
    // story, whose event the menu is opened for.
    TalbeLorState state = viewModel.getUiState().getValue();
    pager.handleStoriesEvent(new StoriesEvent.OpenEvent(state.getStory(state.getCurrentUserIndex()).getEvent()));
    AppHost.await("the story's menu", () -> AppHost.view(main, FeedEventMenuDialog.Companion.getTag()) != null
        && AppHost.text(AppHost.view(main, FeedEventMenuDialog.Companion.getTag()), "Follow") != null);
    // Longer than a story shows: the story stays, paused behind its menu.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
    // After the 8 seconds, the pager is still attached.
    assertTrue(pager.isAdded());
    View follow = AppHost.text(AppHost.view(main, FeedEventMenuDialog.Companion.getTag()), "Follow");
    while (!follow.hasOnClickListeners()) follow = (View) follow.getParent();
    follow.performClick();
    // followStatusOf reads the story's follow state as the server stores it after the menu's
    // Follow request.
    AppHost.await("the follow at the server", () -> "followed".equals(server.followStatusOf(storyId)));

    // A tap on the right half past the last story closes the pager; the card opens the story again.
    viewModel.handleStoriesEvent(TalbeLorEvent.ClickEnd.INSTANCE);
    // ClickEnd past the only story detaches the pager.
    AppHost.await("the pager closed", () -> !pager.isAdded());
    tapCard(awaitCard(main, userId), userId);
    StoriesPagerFragment again = awaitPager(main);
    // One idle second with the reopened pager still attached shows that the earlier pause and
    // close left it able to stay open.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(again.isAdded());
  }

  @Test
  public void storyPlaysOnOnceARowOfItsMenuIsPicked() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_STORIES");
    server.addPostType("Announcements");
    String userId = UUID.randomUUID().toString();
    String storyId = UUID.randomUUID().toString();
    String story = "{\"event_id\":\"" + storyId + "\",\"event_type\":\"post\",\"is_short\":true,\"follow_status\":\"unfollowed\","
        + "\"conversation_id\":\"" + UUID.randomUUID() + "\","
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofHours(1)) + "\",\"creator_id\":\"" + userId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + userId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Team photo\\\"}]}\"}";
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":1,"
        + "\"has_more\":false,\"shorts\":[" + story + "],\"latest_short\":" + story + "}").getAsJsonObject());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    MainActivity main = (MainActivity) AppHost.launch();
    main.binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    tapCard(awaitCard(main, userId), userId);
    StoriesPagerFragment pager = awaitPager(main);
    // The header's menu button pauses the story and opens its menu; Follow is picked.
    StoriesViewModel viewModel = pager.getViewModel();
    viewModel.handleStoriesEvent(new TalbeLorEvent.Pause(true));
    TalbeLorState state = viewModel.getUiState().getValue();
    pager.handleStoriesEvent(new StoriesEvent.OpenEvent(state.getStory(state.getCurrentUserIndex()).getEvent()));
    AppHost.await("the story's menu", () -> AppHost.view(main, FeedEventMenuDialog.Companion.getTag()) != null
        && AppHost.text(AppHost.view(main, FeedEventMenuDialog.Companion.getTag()), "Follow") != null);
    View follow = AppHost.text(AppHost.view(main, FeedEventMenuDialog.Companion.getTag()), "Follow");
    while (!follow.hasOnClickListeners()) follow = (View) follow.getParent();
    follow.performClick();
    AppHost.await("the follow at the server", () -> "followed".equals(server.followStatusOf(storyId)));

    // The story plays on: once it has shown its time, the pager closes past the last story.
    AppHost.await("the story played to its end", () -> !pager.isAdded());
  }

  /** The pager opened at a colleague who is not the first, rebuilt from its class and arguments as after a rotation, still shows that colleague's story. */
  @Test
  public void rebuiltPagerShowsTheSameColleague() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_STORIES");
    server.addPostType("Announcements");
    // The pager lists colleagues by their latest story, newest first: the second is the older one's.
    addStory(server, "Morning standup", 1);
    // The 3-hours-old story belongs to this colleague, whose id is kept for tapping that card.
    String secondId = addStory(server, "Team photo", 3);
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    MainActivity main = (MainActivity) AppHost.launch();
    main.binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    tapCard(awaitCard(main, secondId), secondId);
    StoriesPagerFragment rebuilt = AppHost.rebuild(awaitPager(main), new StoriesPagerFragment());
    AppHost.await("the rebuilt pager's stories", () -> rebuilt.getViewModel() != null);
    TalbeLorState state = rebuilt.getViewModel().getUiState().getValue();
    // "Team photo" rather than "Morning standup" shows that the rebuilt pager restored the tapped
    // colleague instead of starting at the first.
    assertEquals("Team photo", state.getStory(state.getCurrentUserIndex()).getEvent().getCardBody().getFirstTextSection());
  }

  /** Adds a new colleague's one story, posted this many hours ago, to the server; returns the colleague's id. */
  private static String addStory(WorkplaceServer server, String text, int hoursAgo) {
    // Each call makes a fresh id, so several colleagues get distinct cards.
    String userId = UUID.randomUUID().toString();
    // text goes into the JSON unescaped, so it must hold no quote or backslash, or parsing below
    // fails.
    String story = "{\"event_id\":\"" + UUID.randomUUID() + "\",\"event_type\":\"post\",\"is_short\":true,"
        + "\"created_at\":\"" + Instant.now().minus(Duration.ofHours(hoursAgo)) + "\",\"creator_id\":\"" + userId + "\","
        + "\"creator\":{\"creator\":{\"id\":\"" + userId + "\",\"display_name\":\"Sam Lee\"}},"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"}]}\"}";
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":1,"
        + "\"has_more\":false,\"shorts\":[" + story + "],\"latest_short\":" + story + "}").getAsJsonObject());
    return userId;
  }

  /** Waits for the colleague's card in the feed's stories row; returns the row. */
  private static RecyclerView awaitCard(MainActivity main, String userId) {
    // The row's cards are Compose content, which the ComposeView stand-in holds without drawing.
    RecyclerView[] row = new RecyclerView[1];
    // The lambda writes the row into an array slot because it cannot assign a local variable. The
    // last row found is what gets returned.
    AppHost.await("the colleague's card in the stories row", () -> {
      row[0] = storiesRow(main.getWindow().getDecorView());
      if (row[0] == null) return false;
      // The cast holds because storiesRow only returns lists whose adapter is a StoriesAdapter.
      List<?> items = ((StoriesAdapter) row[0].getAdapter()).getItems();
      for (int i = 0; i < items.size(); i++) {
        // Items that are not a UserStory, or that belong to another colleague, are skipped.
        if (!(items.get(i) instanceof UserStory) || !((UserStory) items.get(i)).getUserId().equals(userId)) continue;
        // The holder is null while that position is not laid out; returning false then keeps the
        // wait polling.
        RecyclerView.ViewHolder card = row[0].findViewHolderForAdapterPosition(i);
        // The card counts as shown once its ComposeView has content set, since nothing is drawn.
        return card != null && ((ComposeView) card.itemView).getContent() != null;
      }
      return false;
    });
    return row[0];
  }

  /** A tap on the colleague's card hands the row's click handler the user's story, as the card's click does. */
  private static void tapCard(RecyclerView row, String userId) throws Exception {
    // Climbs from the stories row to the outer list's child that holds it, whose view holder
    // belongs to the carousel delegate.
    View item = row;
    while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
    Object holder = ((RecyclerView) item.getParent()).getChildViewHolder(item);
    // "this$0" is the synthetic field an inner class keeps for its enclosing instance. Here that
    // instance is the delegate; if the holder class is not inner, getDeclaredField throws
    // NoSuchFieldException.
    Field outer = holder.getClass().getDeclaredField("this$0");
    // The synthetic field is not public, so it must be made accessible before get().
    outer.setAccessible(true);
    ((StoriesCarouselDelegate) outer.get(holder)).getOnClickUserStory().invoke(new StoriesClickEvent.UserStory(userId));
  }

  /** Waits for the stories pager to show its content; returns it. */
  private static StoriesPagerFragment awaitPager(MainActivity main) {
    StoriesPagerFragment[] pager = new StoriesPagerFragment[1];
    AppHost.await("the stories pager", () -> {
      pager[0] = (StoriesPagerFragment) main.getSupportFragmentManager()
          .findFragmentByTag(StoriesPagerFragment.Companion.getTag());
      // The pager counts as shown once the first ComposeView under its view has content set.
      ComposeView content = pager[0] == null || pager[0].getView() == null ? null : AppHost.find(pager[0].getView(), ComposeView.class);
      return content != null && content.getContent() != null;
    });
    return pager[0];
  }

  /** The nested list whose adapter holds the stories cards, or null. */
  private static RecyclerView storiesRow(View view) {
    // isShown requires the view and all its ancestors to be visible, so a hidden stories row is
    // passed over.
    if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StoriesAdapter && view.isShown()) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      // The search is depth-first in child order and returns the first match.
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = storiesRow(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    // Reached for non-group views, and for groups with no matching descendant.
    return null;
  }
}
