package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.Instant;

import server.WorkplaceServer;

/**
 * The share box's extras: featuring the post from its post settings, and the writing assistant.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoxExtrasTest {
  /** The notify control opens the post settings; their feature row sets how long the post is featured. */
  @Test
  public void featureThePostBeingWritten() throws Exception {
    WorkplaceServer server = start();
    server.addOrganisationPermission("CAN_FEATURE_FEED_EVENTS");
    Activity main = AppHost.launch();
    View box = ShareBoxTest.pickGroup(main, ShareBoxTest.openShareBox(main), "Floor team");
    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText("Town hall on Friday");
    // The post settings show the Feature row only if the share box had the organisation's permission,
    // which it reads as the launch's sync stores it.
    AppHost.await("the share box's permission to feature", () -> ShareBoxTest.shareBoxFlag(main, "isFeatureAllowed"));
    box.findViewById(AppHost.id("visibility_dropdown")).performClick();
    String settings = app.feed.postsettings.PostOptionFragment.class.getName();
    AppHost.await("the post settings", () -> AppHost.view(main, settings) != null && AppHost.view(main, settings).isShown());
    View row = AppHost.view(main, settings).findViewById(AppHost.id("firstItem"));
    AppHost.await("the Feature row laid out", () -> row.isShown() && row.getHeight() > 0 && !row.isLayoutRequested());
    AppHost.tap(row.getRootView(), row);
    String feature = com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment.class.getName();
    AppHost.await("the feature screen", () -> AppHost.view(main, feature) != null);
    // The toggle is on while the post is not featured; off, the stepper's days are saved.
    AppHost.find(AppHost.view(main, feature), com.welleno.android.core.ui.Toggle.class).setChecked(false);
    ViewGroup stepper = AppHost.view(main, feature).findViewById(AppHost.id("stepper"));
    stepper.getChildAt(2).performClick();
    stepper.getChildAt(2).performClick();
    main.onBackPressed();
    AppHost.await("the feature screen closed", () -> AppHost.fragment(main, feature) == null);
    AppHost.await("the post settings again", () -> AppHost.view(main, settings) != null && AppHost.view(main, settings).isShown());
    AppHost.tap(AppHost.view(main, settings).getRootView(), AppHost.view(main, settings).findViewById(AppHost.id("saveItem")));
    AppHost.await("the post settings closed", () -> AppHost.fragment(main, settings) == null);
    String tag = com.welleno.android.ui.feed.altefen.AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the featured banner", () -> AppHost.text(AppHost.view(main, tag), "Featured for 3 days") != null);
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, tag).findViewById(AppHost.id("publish_button")));

    // The feature screen's preview of the post reaches the server too, as a preview.
    JsonObject[] posted = new JsonObject[1];
    AppHost.await("the post at the server", () -> (posted[0] = server.postedFeedEvents().stream()
        .filter(each -> !each.get("preview").getAsBoolean()).findFirst().orElse(null)) != null);
    JsonObject schedule = posted[0].getAsJsonObject("feature_schedule");
    assertEquals(schedule.toString(), Duration.ofDays(3),
        Duration.between(Instant.parse(schedule.get("from").getAsString()), Instant.parse(schedule.get("to").getAsString())));
    assertEquals("Town hall on Friday", posted[0].getAsJsonObject("compose").get("text").getAsString());
  }

  /**
   * The share box's assistant button opens the chooser; Improve with a tone rewrites the post's text
   * as the server answers it, and back in the share box the rewrite is the post's text.
   */
  @Test
  public void writingAssistantRewritesThePost() throws Exception {
    WorkplaceServer server = start();
    Activity main = AppHost.launch();
    View box = ShareBoxTest.pickGroup(main, ShareBoxTest.openShareBox(main), "Floor team");
    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText("we're moving lunch to one");
    box.findViewById(AppHost.id("btn_send")).performClick();
    String chooser = assist.editor.AssistEditorFragment.class.getName();
    AppHost.await("the assistant's chooser", () -> AppHost.view(main, chooser) != null);
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, chooser).findViewById(AppHost.id("primary_item")));
    String editor = app.tone.AssistEditorFragment.class.getName();
    AppHost.await("the tones", () -> AppHost.view(main, editor) != null && AppHost.text(AppHost.view(main, editor), "Professional") != null);
    // The editor's avatar, tapped on the way, leaves it usable.
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, editor).findViewById(AppHost.id("avatar")));
    AppHost.tap(main.getWindow().getDecorView(), clickable(AppHost.text(AppHost.view(main, editor), "Professional")));
    String rewrite = "We are moving lunch to one.";
    AppHost.await("the rewrite", () -> AppHost.text(AppHost.view(main, editor), rewrite) != null
        && AppHost.view(main, editor).findViewById(AppHost.id("button")).isEnabled());
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, editor).findViewById(AppHost.id("button")));
    AppHost.await("the chooser again", () -> AppHost.fragment(main, editor) == null && AppHost.view(main, chooser) != null);
    main.onBackPressed();
    String tag = com.welleno.android.ui.feed.altefen.AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the rewrite in the share box", () -> AppHost.view(main, tag) != null
        && rewrite.equals(((EditText) AppHost.view(main, tag).findViewById(AppHost.id("edit_text"))).getText().toString()));
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, tag).findViewById(AppHost.id("publish_button")));
    AppHost.await("the post at the server", () -> server.postedFeedEvents().size() == 1);
    assertEquals(rewrite, server.postedFeedEvents().get(0).getAsJsonObject("compose").get("markdown_text").getAsString());
  }

  /** The view that takes the clicks for this one: itself or the nearest parent with a click listener. */
  private static View clickable(View view) {
    while (!view.hasOnClickListeners()) view = (View) view.getParent();
    return view;
  }

  /** The server with the feed's one post and a group to post to, the account signed in. */
  private static WorkplaceServer start() throws Exception {
    WorkplaceServer server = ShareBoxTest.serveWithGroup();
    CardHostTest.signIn();
    return server;
  }
}
