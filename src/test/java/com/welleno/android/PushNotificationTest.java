/*
 * Drives the app's push path from start to end against a WorkplaceServer. A token and then a
 * message are handed to the FCM service on a separate single thread. The test finds the
 * notification under the conversation id's hash, fills the reply action's remote input and runs
 * the action service that the resulting intent names. It then checks that the server received the
 * reply and the read mark, and that the notification was cancelled. The await helper polls each
 * condition while idling the main looper, because work posted to the main thread runs under
 * Robolectric only when that looper is idled.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.welleno.android.core.notification.FcmMessagingService;
import com.welleno.android.core.notification.NotificationActionService;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * The push service hands the app a new token and then an encrypted message: the app registers its
 * notification key, decrypts the message, shows it, and the reply typed into the notification is
 * sent and the conversation marked read.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
  @Test
  public void pushedMessageIsShownAndAnsweredFromTheNotification() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Design review");
    // The returned id feeds both the push payload and, through its hashCode, the id the
    // notification is looked up by.
    String conversationId = server.addConversation(conversation);
    FcmMessagingService push = Robolectric.setupService(FcmMessagingService.class);

    // The push service calls the app on a thread of its own.
    ExecutorService pushThread = Executors.newSingleThreadExecutor();
    // get() blocks until onNewToken returns, and the await below waits for the device registration
    // request, so the key is registered before any message arrives.
    pushThread.submit(() -> push.onNewToken("device-token-1")).get();
    await(() -> server.requests().contains("POST /account/device"));
    RemoteMessage message = new RemoteMessage.Builder("app")
        .setData(server.pushMessage(AppHost.EMAIL, conversationId, "Robin Lee", "Lunch at noon?")).build();
    pushThread.submit(() -> push.onMessageReceived(message)).get();

    Context app = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // The app must post the notification under conversationId.hashCode(); any other id makes the
    // wait below time out after 90 s.
    int id = conversationId.hashCode();
    await(() -> shadowOf(manager).getNotification(id) != null);
    Notification shown = shadowOf(manager).getNotification(id);
    // EXTRA_MESSAGES holds the messaging-style entries as bundles; only the first is checked.
    Bundle shownMessage = (Bundle) shown.extras.getParcelableArray(Notification.EXTRA_MESSAGES)[0];
    assertEquals("Lunch at noon?", shownMessage.getCharSequence("text").toString());

    // Keeps the last action that carries remote inputs; if none does, reply stays null and the
    // assertion fails.
    Notification.Action reply = null;
    for (Notification.Action action : shown.actions) {
      if (action.getRemoteInputs() != null) reply = action;
    }
    assertNotNull(reply);
    Intent typed = new Intent();
    Bundle results = new Bundle();
    // The result is keyed by the first remote input's result key and then attached to the intent
    // the way the system would attach typed text.
    results.putCharSequence(reply.getRemoteInputs()[0].getResultKey(), "On my way");
    RemoteInput.addResultsToIntent(reply.getRemoteInputs(), typed, results);
    // Under Robolectric, sending the pending intent only records the started service, so the test
    // reads it back and runs it by hand.
    reply.actionIntent.send(app, 0, typed);
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(NotificationActionService.class.getName(), started.getComponent().getClassName());
    // startCommand(0, 1) passes no flags and a start id of 1.
    Robolectric.buildIntentService(NotificationActionService.class, started).create().startCommand(0, 1);

    // Both conditions must hold: the reply text on the server and a read time for the
    // conversation.
    await(() -> server.messages(conversationId).stream().anyMatch(m -> m.toString().contains("On my way"))
        && server.conversationReadAt(conversationId) != null);
    await(() -> shadowOf(manager).getNotification(id) == null);
    assertNull(shadowOf(manager).getNotification(id));
    assertTrue(server.requests().contains("PUT /conversation/" + conversationId));
  }

  /** Idles the main looper until the condition holds, for up to 90 s. */
  private static void await(BooleanSupplier condition) throws InterruptedException {
    // The condition is checked before each timeout test and idle, and the 50 ms sleep runs after
    // each pass, so a condition that already holds returns without idling.
    for (long end = System.currentTimeMillis() + 90_000; !condition.getAsBoolean(); Thread.sleep(50)) {
      if (System.currentTimeMillis() > end) throw new AssertionError("Timed out waiting");
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
