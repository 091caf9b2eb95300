package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;

import app.stories.StoriesAdapter;
import app.stories.StoriesCarouselDelegate;
import app.stories2.StoriesPagerFragment;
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

/**
 * With stories on, a colleague's story on the server shows as a card in the feed's stories row, and
 * tapping the card opens the stories pager.
 */
@RunWith(RobolectricTestRunner.class)
public class StoriesCarouselTest {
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
    server.addStory(JsonParser.parseString("{\"creator_id\":\"" + userId + "\",\"total_elements\":1,"
        + "\"has_more\":false,\"shorts\":[" + story + "],\"latest_short\":" + story + "}").getAsJsonObject());
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD)
        .blockingLast();
    MainActivity main = (MainActivity) AppHost.launch();
    main.binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));

    // The row's cards are Compose content, which the ComposeView stand-in holds without drawing.
    RecyclerView[] row = new RecyclerView[1];
    AppHost.await("the colleague's card in the stories row", () -> {
      row[0] = storiesRow(main.getWindow().getDecorView());
      if (row[0] == null) return false;
      List<?> items = ((StoriesAdapter) row[0].getAdapter()).getItems();
      for (int i = 0; i < items.size(); i++) {
        if (!(items.get(i) instanceof UserStory) || !((UserStory) items.get(i)).getUserId().equals(userId)) continue;
        RecyclerView.ViewHolder card = row[0].findViewHolderForAdapterPosition(i);
        return card != null && ((ComposeView) card.itemView).getContent() != null;
      }
      return false;
    });
    assertTrue(server.requests().contains("GET /feed/shorts"));

    // A tap on the card hands the row's click handler the user's story, as the card's click does.
    View item = row[0];
    while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
    Object holder = ((RecyclerView) item.getParent()).getChildViewHolder(item);
    Field outer = holder.getClass().getDeclaredField("this$0");
    outer.setAccessible(true);
    ((StoriesCarouselDelegate) outer.get(holder)).getOnClickUserStory().invoke(new StoriesClickEvent.UserStory(userId));

    AppHost.await("the stories pager", () -> {
      StoriesPagerFragment pager = (StoriesPagerFragment) main.getSupportFragmentManager()
          .findFragmentByTag(StoriesPagerFragment.Companion.getTag());
      ComposeView content = pager == null || pager.getView() == null ? null : AppHost.find(pager.getView(), ComposeView.class);
      return content != null && content.getContent() != null;
    });
    assertTrue(main.binding.bottomNav.getVisibility() != View.VISIBLE);
  }

  /** The nested list whose adapter holds the stories cards, or null. */
  private static RecyclerView storiesRow(View view) {
    if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof StoriesAdapter && view.isShown()) {
      return (RecyclerView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = storiesRow(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }
}
