/*
 * Checks that a device location reaches a conversation as an address message. The test signs in,
 * registers the "Share location" command with the server, adds a conversation holding one message
 * from another user, and plants a last known GPS fix. It opens the thread through the messages
 * tab, taps attach, then picks the command in the child picker fragment. The map activity that the
 * pick starts for a result is built by hand from the same intent and confirmed, and its result is
 * fed back to the main activity. The test waits for the last server message to carry address data
 * with the planted latitude and longitude.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.welleno.android.ui.conversation.address.AddressPickerActivity;
import com.welleno.android.ui.main.MainActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import server.WorkplaceServer;

/** A conversation's attach button offers the address command; the map it opens sends the device's location to the thread. */
@RunWith(RobolectricTestRunner.class)
public class ShareLocationTest {
  @Test
  public void pickedLocationIsSent() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addSuperpower("Share location", "address", "map-marker");
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Site visit");
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Where are you?");
    Location here = new Location(LocationManager.GPS_PROVIDER);
    here.setLatitude(51.5072);
    here.setLongitude(-0.1276);
    here.setTime(System.currentTimeMillis());
    LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    // The shadow LocationManager returns this fix from getLastKnownLocation for the GPS provider,
    // so the map can read a position without real hardware.
    shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Site visit") != null);
    SendMessageTest.row(AppHost.text(decor, "Site visit")).performClick();
    // The thread fragment and its view must both exist before findViewById can be called on it
    // below.
    AppHost.await("the thread", () -> SendMessageTest.thread(main) != null && SendMessageTest.thread(main).getView() != null);
    Fragment thread = SendMessageTest.thread(main);
    thread.getView().findViewById(AppHost.id("attachButton")).performClick();
    // The picker is a child of the thread fragment, so it is looked up in the thread's child
    // fragment manager. Both checks are repeated on every poll until the command's text shows.
    AppHost.await("the address command", () -> picker(thread) != null && picker(thread).getView() != null
        && AppHost.text(picker(thread).getView(), "Share location") != null);
    View option = AppHost.text(picker(thread).getView(), "Share location");
    // The text view itself may have no click listener. The loop climbs to the first ancestor that
    // has one, which is the option's clickable row.
    while (!option.hasOnClickListeners()) {
      option = (View) option.getParent();
    }
    option.performClick();

    // The option started the map for a result from the main activity. This takes the next such
    // recorded request, including the intent the map needs.
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    // Robolectric does not launch the requested activity itself, so the map is built from the
    // recorded intent.
    Activity map = Robolectric.buildActivity(AddressPickerActivity.class, asked.intent).setup().get();
    // Idling the main looper runs the map's posted work before its confirm button is tapped.
    shadowOf(Looper.getMainLooper()).idle();
    map.findViewById(AppHost.id("trailing_action_button")).performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
    // The map's result intent is delivered to the main activity as if the map had returned, which
    // triggers the send.
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());

    // The conversation already holds the "Where are you?" message, so a non-empty list alone
    // proves nothing. The wait is for the last message to carry additional_data.
    AppHost.await("the location at the server", () -> !server.messages(conversationId).isEmpty()
        && last(server.messages(conversationId)).has("additional_data"));
    JsonObject address = last(server.messages(conversationId)).getAsJsonObject("additional_data");
    assertEquals("address", address.get("type").getAsString());
    JsonObject geometry = address.getAsJsonObject("content").getAsJsonObject("geometry");
    // Coordinates go through JSON as doubles, so they are compared within 1e-9 of the planted fix.
    assertEquals(51.5072, geometry.get("lat").getAsDouble(), 1e-9);
    assertEquals(-0.1276, geometry.get("lng").getAsDouble(), 1e-9);
  }

  /**
   * Expects a non-empty list; an empty one throws IndexOutOfBoundsException. The wait above checks
   * isEmpty first.
   */
  private static JsonObject last(List<JsonObject> messages) {
    return messages.get(messages.size() - 1);
  }

  private static Fragment picker(Fragment thread) {
    // Returns null until the attach tap has added the picker under this tag.
    return thread.getChildFragmentManager().findFragmentByTag("app.attachment.AttachmentPickerFragment");
  }
}
