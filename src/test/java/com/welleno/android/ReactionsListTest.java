package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** A post's reactions list shows the people who reacted to it, as the server holds them. */
@RunWith(RobolectricTestRunner.class)
public class ReactionsListTest {
  @Test
  public void reactionsListShowsWhoReacted() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String post = server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Summer party on Friday\\\"}]}\"}")
        .getAsJsonObject());
    server.addFeedReaction(post, server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera"), "like");
    server.addFeedReaction(post, server.addAccount("robin@example.com", "pass-word-2", "Robin Lee"), "love");
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    // The card's likes count is in the card host, not in the build yet: its action is posted as the host posts it.
    ((MainActivity) main).getRxEventBus().post(new app.feed.reactions2.OpenReactionsAction(post));
    AppHost.await("the people who reacted",
        () -> AppHost.text(decor, "Sam Rivera") != null && AppHost.text(decor, "Robin Lee") != null);
  }

  /** The server gives 35 reactions a page, newest first, so the first to react is on a second page, which the list loads. */
  @Test
  public void reactionsListLoadsTheNextPage() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String post = server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Summer party on Friday\\\"}]}\"}")
        .getAsJsonObject());
    for (int i = 1; i <= 36; i++) {
      server.addFeedReaction(post, server.addAccount("person" + i + "@example.com", "pass-word-" + i, "Person " + i), "like");
    }
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    ((MainActivity) main).getRxEventBus().post(new app.feed.reactions2.OpenReactionsAction(post));
    AppHost.await("the first page of people who reacted", () -> AppHost.text(decor, "Person 2") != null);
    // Listed oldest first, so the first to react comes at the top once the next page is in.
    AppHost.await("the first to react, from the next page", () -> AppHost.text(decor, "Person 1") != null);
  }

  /** Reactions closed before their post has come from the server: the post, arriving after, crashes nothing. */
  @Test
  public void reactionsClosedBeforeThePostArrives() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launchAfterSyncs(server);
    // Added after the launch's sync, so the reactions screen fetches it from the server.
    String post = server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Summer party on Friday\\\"}]}\"}")
        .getAsJsonObject());
    String tag = app.feed.reactions2.ReactionsPagerFragment2.Companion.getTAG();
    List<Throwable> crashes = new CopyOnWriteArrayList<>();
    Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
    Thread.currentThread().setUncaughtExceptionHandler((thread, error) -> crashes.add(error));
    try {
      // Held, the server answers nothing until the screen is closed.
      synchronized (server) {
        ((MainActivity) main).getRxEventBus().post(new app.feed.reactions2.OpenReactionsAction(post));
        AppHost.await("the reactions screen", () -> AppHost.view(main, tag) != null);
        ((FragmentActivity) main).getOnBackPressedDispatcher().onBackPressed();
        AppHost.await("the reactions screen closed", () -> AppHost.fragment(main, tag) == null);
      }
      AppHost.await("the post fetched", () -> server.requests().contains("GET /feed/events/" + post));
      long settled = System.currentTimeMillis() + 2_000;
      AppHost.await("the post delivered", () -> System.currentTimeMillis() > settled);
    } finally {
      Thread.currentThread().setUncaughtExceptionHandler(before);
    }
    assertEquals(Collections.emptyList(), crashes);
  }
}
