/*
 * Robolectric tests that drive the share box through a picked photo, a link and a video preview,
 * and an alias as sender, then check what the fake server received and what the screen shows. Each
 * test builds the server and signs in through start(), launches the app, opens the share box and
 * picks the group Floor team. The waits go through box() and shown(), which look the share box's
 * view up again on every poll rather than keeping the first view.
 */
package com.welleno.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import alias.picker.ChooseAliasFragment;

import com.google.gson.JsonObject;
import com.welleno.android.ui.feed.altefen.AlteFenFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.WorkplaceServer;

/** The share box's attachments, previews and sender: what the user sees there and what the server gets. */
@RunWith(RobolectricTestRunner.class)
public class ShareBoxMediaTest {
  /** A photo picked with the system picker shows in the share box; sent, it goes up with a progress notification. */
  @Test
  public void attachPhotoAndSendIt() throws Exception {
    WorkplaceServer server = start();
    Activity main = AppHost.launch();
    View box = ShareBoxTest.pickGroup(main, ShareBoxTest.openShareBox(main), "Floor team");
    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText("The new canteen");
    AppHost.tap(main.getWindow().getDecorView(), box.findViewById(AppHost.id("attachment_button")));
    // The attachment button starts an activity for a result; its request is taken here so the test
    // can answer it as the system picker would.
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    File photo = new File(main.getCacheDir(), "canteen.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A 40 by 30 PNG written to the cache directory stands in as the picked photo; PNG is
      // lossless, so the quality argument of 100 has no effect.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The app removes its local copy once the photo is up, so its bytes are read now.
    byte[] bytes = Files.readAllBytes(photo.toPath());
    // The answer goes back with the same intent the app asked with, RESULT_OK and the photo's file
    // Uri as data.
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    AppHost.await("the photo in the share box", () -> shown(main, "galleryPrimaryItem"));

    // While uploads are held at the server the upload stays in progress, so its notification can
    // be counted and read before it ends.
    server.holdFiles(true);
    AppHost.await("sending enabled", () -> box(main).findViewById(AppHost.id("publish_button")).isEnabled());
    AppHost.tap(main.getWindow().getDecorView(), box(main).findViewById(AppHost.id("publish_button")));
    NotificationManager notifications = main.getSystemService(NotificationManager.class);
    AppHost.await("the upload's notification", () -> shadowOf(notifications).getAllNotifications().size() == 1);
    Notification progress = shadowOf(notifications).getAllNotifications().get(0);
    // "1 of 1" follows from the single photo attached.
    assertEquals("Uploading 1 of 1", progress.extras.getString(Notification.EXTRA_TITLE));
    server.holdFiles(false);

    // The first event the server got is the preview, as checked below; its compose media array
    // names the uploaded file's id.
    JsonObject posted = server.postedFeedEvents().get(0);
    String attachmentId = posted.getAsJsonObject("compose").getAsJsonArray("media").get(0).getAsString();
    AppHost.await("the photo at the server", () -> server.uploadedFile(attachmentId) != null);
    assertArrayEquals(bytes, server.uploadedFile(attachmentId));
    AppHost.await("the notification gone", () -> shadowOf(notifications).getAllNotifications().isEmpty());
    // Two events in all: the preview first, then the full post once the photo is up.
    AppHost.await("the post sent in full once its photo is up", () -> server.postedFeedEvents().size() == 2);
    assertTrue(posted.get("preview").getAsBoolean());
    assertFalse(server.postedFeedEvents().get(1).get("preview").getAsBoolean());
  }

  /** A link typed in the share box shows its page's preview; after it is dismissed, a video link shows the video, which is sent. */
  @Test
  public void previewLinkThenVideo() throws Exception {
    WorkplaceServer server = start();
    // The page's title, Canteen menu, is what the preview shows and what the waits look for.
    server.addWebPage("https://intranet.localhost/menu", "Canteen menu", "What is cooking this week");
    Activity main = AppHost.launch();
    View box = ShareBoxTest.pickGroup(main, ShareBoxTest.openShareBox(main), "Floor team");
    EditText text = box.findViewById(AppHost.id("edit_text"));
    text.setText("Lunch: https://intranet.localhost/menu");
    AppHost.await("the link's preview", () -> AppHost.text(box(main), "Canteen menu") != null);

    // The dismiss button is found in the preview's row, reached from its title.
    AppHost.row(AppHost.text(box(main), "Canteen menu")).findViewById(AppHost.id("dismissButton")).performClick();
    AppHost.await("the link's preview gone", () -> AppHost.text(box(main), "Canteen menu") == null);
    // With the link's preview dismissed, the new text's video link shows the video player instead.
    text.setText("Our new video https://www.youtube.com/watch?v=dQw4w9WgXcQ");
    AppHost.await("the video", () -> shown(main, "feedYouTubePlayer"));
    AppHost.await("sending enabled", () -> box(main).findViewById(AppHost.id("publish_button")).isEnabled());
    AppHost.tap(main.getWindow().getDecorView(), box(main).findViewById(AppHost.id("publish_button")));

    AppHost.await("the post at the server", () -> server.postedFeedEvents().size() == 1);
    JsonObject compose = server.postedFeedEvents().get(0).getAsJsonObject("compose");
    // The video goes to the server under compose.video with the URL exactly as typed.
    assertEquals("https://www.youtube.com/watch?v=dQw4w9WgXcQ", compose.getAsJsonObject("video").get("url").getAsString());
    // The link's preview is asked for once: a share box made again does not keep its old view's subscription.
    assertEquals(1, server.requests().stream().filter(each -> each.contains("page-preview")).count());
  }

  /** An account with an alias picks it in the share box's sender row and posts as it: its card shows the alias as author. */
  @Test
  public void postAsAlias() throws Exception {
    WorkplaceServer server = start();
    // The alias id returned here is what the post's alias_id must equal.
    String alias = server.addAlias(AppHost.EMAIL, "Canteen team");
    Activity main = AppHost.launch();
    View box = ShareBoxTest.pickGroup(main, ShareBoxTest.openShareBox(main), "Floor team");
    // The sender row first names the account; only once it shows is the dropdown opened.
    AppHost.await("the account as sender", () -> AppHost.text(box(main).findViewById(AppHost.id("audience_dropdown")), AppHost.NAME) != null);
    box(main).findViewById(AppHost.id("audience_dropdown")).performClick();
    String picker = ChooseAliasFragment.Companion.getFragmentTag();
    AppHost.await("the alias in the picker", () -> AppHost.view(main, picker) != null
        && AppHost.text(AppHost.view(main, picker), "Canteen team") != null);
    // The click goes to the alias's row, not to its text view.
    AppHost.row(AppHost.text(AppHost.view(main, picker), "Canteen team")).performClick();
    AppHost.await("the alias as sender", () -> box(main) != null && AppHost.text(box(main), "Canteen team") != null);

    ((EditText) box(main).findViewById(AppHost.id("edit_text"))).setText("Soup of the day: leek");
    AppHost.await("sending enabled", () -> box(main).findViewById(AppHost.id("publish_button")).isEnabled());
    AppHost.tap(main.getWindow().getDecorView(), box(main).findViewById(AppHost.id("publish_button")));
    AppHost.await("the post at the server", () -> server.postedFeedEvents().size() == 1);
    assertEquals(alias, server.postedFeedEvents().get(0).get("alias_id").getAsString());
    // The delivered card must show the alias's name as author, not the account's.
    ShareBoxTest.awaitDelivered(main, server.postedFeedEvents().get(0).get("event_id").getAsString(), "Soup of the day: leek", "Canteen team");
  }

  /** The server with a post, a group the account is in and posting allowed; signed in. */
  private static WorkplaceServer start() throws Exception {
    WorkplaceServer server = ShareBoxTest.serveWithGroup();
    CardHostTest.signIn();
    return server;
  }

  /**
   * Looks the share box's view up by its fragment tag on each call, so a share box made again is
   * found; null while none is shown.
   */
  private static View box(Activity main) {
    return AppHost.view(main, AlteFenFragment.Companion.getTAG_LEGACY());
  }

  private static boolean shown(Activity main, String id) {
    // A missing share box or view counts as not shown rather than failing the wait.
    View view = box(main) == null ? null : box(main).findViewById(AppHost.id(id));
    return view != null && view.isShown();
  }
}
