/*
 * Drives the share flow end to end against a local test server. Each test signs in, adds a
 * conversation and builds a SEND intent carrying either text or a content Uri. It then hands the
 * intent to shareToRota, which checks that the intent resolves to ShareMessageActivity, starts
 * that activity, picks the conversation row and taps Send. Finally the test waits for the server
 * to hold one message in that conversation and checks its text, or its attachment's name and size.
 * picker returns null until the share fragment has a view, so the waits can poll it.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;
import com.welleno.android.ui.share.ShareMessageActivity;
import com.welleno.android.ui.share.ShareMessageFragment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * Text or a file another app shares opens the share screen, which the system picks by its SEND
 * filter: the user picks a conversation and sends, the server gets it there, and the messages tab
 * opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareIntoAppTest {
  @Test
  public void sharedTextReachesThePickedConversation() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String conversationId = conversation(server);

    shareToRota(new Intent(Intent.ACTION_SEND).setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, "The new rota is on the board"));

    // The wait is for exactly one message, so reading index 0 below cannot run before the send has
    // arrived.
    AppHost.await("the text at the server", () -> server.messages(conversationId).size() == 1);
    assertEquals("The new rota is on the board", server.messages(conversationId).get(0).get("text").getAsString());
  }

  @Test
  public void sharedFileReachesThePickedConversation() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String conversationId = conversation(server);
    // The other app's file, as its content provider serves it.
    Uri file = Uri.parse("content://com.example.files/docs/rota.pdf");
    // Robolectric's shadow content resolver serves these bytes whenever the app opens a stream on
    // this Uri, so no real provider is needed.
    shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(file,
        () -> new ByteArrayInputStream("%PDF-1.4 rota".getBytes(StandardCharsets.UTF_8)));

    shareToRota(new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, file));

    AppHost.await("the file at the server", () -> server.messages(conversationId).size() == 1);
    JsonObject attachment = server.messages(conversationId).get(0).getAsJsonArray("attachments").get(0).getAsJsonObject();
    // The expected name equals the Uri's last path segment.
    assertEquals("rota.pdf", attachment.get("file_name").getAsString());
    // 13 is the UTF-8 byte count of "%PDF-1.4 rota": eight characters for "%PDF-1.4", one space
    // and four for "rota".
    assertEquals(13, attachment.get("file_size").getAsInt());
  }

  /**
   * The subject "Rota questions" is the text shareToRota searches the picker for. The server's id
   * for the new conversation is returned so the test can read its messages.
   */
  private static String conversation(WorkplaceServer server) {
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Rota questions");
    return server.addConversation(conversation);
  }

  /** Starts the activity the share intent resolves to, picks the conversation, sends, and waits for the messages tab. */
  private static void shareToRota(Intent share) {
    // Limiting the intent to this app's package means resolveActivity can only match this app's
    // own activities. If nothing matches it returns null, and the field access on the next line
    // then fails the test.
    share.setPackage(RuntimeEnvironment.getApplication().getPackageName());
    String target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(share, 0).activityInfo.name;
    assertEquals(ShareMessageActivity.class.getName(), target);
    // setup() drives the activity through create, start and resume, so the share fragment can
    // attach.
    Activity activity = Robolectric.buildActivity(ShareMessageActivity.class, share).setup().get();

    // picker is asked again inside the condition because the fragment may not exist yet. The null
    // check short-circuits, so AppHost.text never gets a null view.
    AppHost.await("the picker's conversation row", () -> picker(activity) != null
        && AppHost.text(picker(activity), "Rota questions") != null);
    SendMessageTest.row(AppHost.text(picker(activity), "Rota questions")).performClick();
    // Send is tapped only after the conversation row, so the message has a target.
    AppHost.text(picker(activity), "Send").performClick();

    // The share screen finishing marks the send as done. Only after that is the started activity
    // checked, which must be MainActivity.
    AppHost.await("the messages tab", activity::isFinishing);
    assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  /** The share screen's picker view, or null while it has none. */
  private static View picker(Activity activity) {
    // The cast needs a FragmentActivity for the support fragment manager. Any other activity type
    // throws ClassCastException here.
    Fragment fragment = ((FragmentActivity) activity).getSupportFragmentManager()
        .findFragmentByTag(ShareMessageFragment.Companion.getFragmentName());
    return fragment == null ? null : fragment.getView();
  }
}
