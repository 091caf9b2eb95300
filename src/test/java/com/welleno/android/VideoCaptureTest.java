/*
 * Sends a recorded video end to end under Robolectric. The test opens a seeded conversation from
 * the messages tab and takes the camera intent that the reply area starts for a result. It builds
 * VideoCaptureActivity from that intent by hand, grants its permissions, fakes a preview surface
 * and media length, then records and sends. The camera's result is fed back to the main activity,
 * and the server's request log and message list confirm the upload before the thread is polled for
 * the file name.
 */
package com.welleno.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welleno.android.ui.base.video.capture.VideoCaptureActivity;
import com.welleno.android.ui.conversation.reply.ReplyArea;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.WorkplaceServer;

/**
 * The reply area's camera button opens the video camera, which asks for the camera and microphone,
 * records, previews, and hands the video back; the thread sends it to the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCaptureTest {
  @Test
  public void recordedVideoIsSent() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Site visit");
    // The returned id keys both the attachment upload path and the message list checked at the
    // end.
    String conversationId = server.addConversation(conversation);
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Site visit") != null);
    AppHost.row(AppHost.text(decor, "Site visit")).performClick();
    // thread(main) is re-read on each poll because the fragment is null until the row click's
    // transaction has run.
    AppHost.await("the thread", () -> thread(main) != null && thread(main).getView() != null
        && AppHost.find(thread(main).getView(), ReplyArea.class).isShown());

    AppHost.find(thread(main).getView(), ReplyArea.class).getCameraButton().performClick();
    // Robolectric records activities started for a result instead of launching them; the intent is
    // taken from the shadow and checked to target the camera.
    ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(VideoCaptureActivity.class.getName(), started.intent.getComponent().getClassName());
    // setup() takes the camera through create, start and resume, during which it requests its
    // permissions.
    VideoCaptureActivity camera = Robolectric.buildActivity(VideoCaptureActivity.class, started.intent).setup().get();

    ShadowActivity.PermissionsRequest asked = shadowOf(camera).getLastRequestedPermission();
    // Both permissions must come in one request, in this order.
    assertArrayEquals(new String[] {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
    shadowOf(camera.getApplication()).grantPermissions(asked.requestedPermissions);
    // No permission dialog appears under Robolectric, so the grant is made in the shadow
    // application and the result callback is called directly.
    camera.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

    // The preview's surface comes from the display, and the player reads the recording.
    ((TextureView) camera.findViewById(AppHost.id("previewTexture"))).setSurfaceTexture(new SurfaceTexture(0));
    // Every media source reports a 3000 ms duration with no preparation delay, so the recorded
    // file can be prepared for the preview.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    // Record, stop and send with finger taps: the send button shows once the video is taken.
    View screen = camera.getWindow().getDecorView();
    // close_button is the record control: the first tap starts recording and the second stops it.
    View record = camera.findViewById(AppHost.id("close_button"));
    // A width above zero means the button has been laid out and can take a tap at its position.
    AppHost.await("the record button", () -> record.isShown() && record.getWidth() > 0);
    AppHost.tap(screen, record);
    AppHost.tap(screen, record);
    // capture_button is the send control, shown only once a take exists.
    View send = camera.findViewById(AppHost.id("capture_button"));
    AppHost.await("the send button", () -> send.isShown() && send.getWidth() > 0);
    AppHost.tap(screen, send);
    assertTrue(camera.isFinishing());
    // The camera's result code and intent are passed to the main activity as the system would
    // return them, which starts the send.
    shadowOf(main).receiveResult(started.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());

    AppHost.await("the video at the server",
        () -> server.requests().contains("POST /conversation/" + conversationId + "/attachments"));
    // The newest message is the last one in the list.
    JsonObject message = server.messages(conversationId).get(server.messages(conversationId).size() - 1);
    assertEquals("attachment", message.get("message_type").getAsString());
    String fileName = message.getAsJsonArray("attachments").get(0).getAsJsonObject().get("file_name").getAsString();
    // The file name doubles as the failure message.
    assertTrue(fileName, fileName.endsWith(".mp4"));
    AppHost.await("the video in the thread", () -> AppHost.text(thread(main).getView(), fileName) != null);
  }

  /**
   * Looks the conversation fragment up by tag on every call; it returns null before the thread
   * opens.
   */
  private static Fragment thread(Activity main) {
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }
}
