/*
 * Walks the forward flow from a conversation thread to the recipient picker and back, against a
 * local test server's groups and the shares it records. openPicker performs the common steps:
 * messages tab, thread, long-press, Forward, an optional comment, then the recipients row. Each
 * test then picks a group and taps Done, and either checks the forward screen or presses send and
 * reads server.sharedMessages. Every test seeds its own server before launching the activity, so
 * the screens load only the groups and conversation set up there.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welleno.android.ui.conversation.forward.ForwardMessageFragment;
import com.welleno.android.ui.main.MainActivity;

import app.feed.picker.FeedRecipientPickerFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

import java.util.Arrays;

/**
 * On the forward screen the user picks a group, adds a comment and sends: the server gets the
 * message shared to that group. The picker shows who may post in each group.
 */
@RunWith(RobolectricTestRunner.class)
public class ForwardSendTest {
  @Test
  public void pickedGroupGetsTheForwardWithItsComment() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject group = new JsonObject();
    // A fixed id lets the share's recipients be compared with this group.
    group.addProperty("id", "g-floor");
    group.addProperty("name", "Floor team");
    group.addProperty("is_member", true);
    server.addGroup(group);
    // The message's id is kept to match the id of the shared message.
    String messageId = addMessage(server);

    Activity main = AppHost.launch();
    String forward = ForwardMessageFragment.Companion.getClassName();
    String picker = openPicker(main, "Floor team");
    row(AppHost.text(view(main, picker), "Floor team")).performClick();
    // Done returns to the forward screen, which then names the picked group in its prompt.
    AppHost.text(view(main, picker), "Done").performClick();
    AppHost.await("the forward screen naming the group", () -> view(main, forward) != null
        && AppHost.text(view(main, forward), "Send to Floor team") != null);

    ((EditText) view(main, forward).findViewById(AppHost.id("forwardAddMessage"))).setText("For the morning shift");
    // The send button is polled rather than clicked at once, since it may not be enabled yet when
    // the comment is set.
    AppHost.await("sending enabled", () -> view(main, forward).findViewById(AppHost.id("fab")).isEnabled());
    view(main, forward).findViewById(AppHost.id("fab")).performClick();
    // The wait needs exactly one share, so a duplicate send keeps it from passing.
    AppHost.await("the share on the server", () -> server.sharedMessages().size() == 1);

    // The share carries the comment, the recipients grouped by kind with this group's id first
    // under groups, and the forwarded message by its id.
    JsonObject shared = server.sharedMessages().get(0);
    assertEquals("For the morning shift", shared.get("comment").getAsString());
    assertEquals("g-floor", shared.getAsJsonObject("recipients").getAsJsonArray("groups").get(0).getAsString());
    assertEquals(messageId, shared.getAsJsonObject("message").get("id").getAsString());
    // After the send, the forward fragment is gone.
    AppHost.await("the forward screen closed", () -> fragment(main, forward) == null);
  }

  @Test
  public void pickerShowsWhoMayPostInEachGroup() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject restricted = new JsonObject();
    restricted.addProperty("name", "Leadership");
    restricted.addProperty("is_member", true);
    // The "admins" restriction should leave the group shown in the picker but not selectable,
    // while "none" marks the other group as open.
    restricted.addProperty("feed_posting_restriction", "admins");
    server.addGroup(restricted);
    JsonObject open = new JsonObject();
    open.addProperty("name", "Floor team");
    open.addProperty("is_member", true);
    open.addProperty("feed_posting_restriction", "none");
    server.addGroup(open);
    addMessage(server);

    Activity main = AppHost.launch();
    String picker = openPicker(main, "Leadership");
    // openPicker waited only for the Leadership row; this also waits for the open group's label
    // before the rows are compared.
    AppHost.await("the open group's row", () -> AppHost.text(view(main, picker), "Open group") != null);
    assertFalse(row(AppHost.text(view(main, picker), "Leadership")).isEnabled());
    assertTrue(row(AppHost.text(view(main, picker), "Floor team")).isEnabled());
    // The Open group label is in the same row as Floor team, which ties the label to the group
    // with no restriction.
    assertEquals(row(AppHost.text(view(main, picker), "Floor team")), row(AppHost.text(view(main, picker), "Open group")));
  }

  @Test
  public void commentTypedBeforePickingTheGroupIsKept() throws Exception {
    // The comment is typed before the picker opens, and it has to survive going to the picker and
    // back.
    WorkplaceServer server = AppHost.signIn();
    JsonObject group = new JsonObject();
    group.addProperty("name", "Floor team");
    group.addProperty("is_member", true);
    server.addGroup(group);
    addMessage(server);

    Activity main = AppHost.launch();
    String forward = ForwardMessageFragment.Companion.getClassName();
    String picker = openPicker(main, "Floor team", "Anyone seen the owner?");
    row(AppHost.text(view(main, picker), "Floor team")).performClick();
    AppHost.text(view(main, picker), "Done").performClick();
    AppHost.await("the forward screen naming the group", () -> view(main, forward) != null
        && AppHost.text(view(main, forward), "Send to Floor team") != null);
    assertEquals("Anyone seen the owner?",
        ((EditText) view(main, forward).findViewById(AppHost.id("forwardAddMessage"))).getText().toString());
  }

  @Test
  public void commentTypedBeforePickingTheGroupIsSent() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject group = new JsonObject();
    group.addProperty("name", "Floor team");
    group.addProperty("is_member", true);
    server.addGroup(group);
    addMessage(server);

    Activity main = AppHost.launch();
    String forward = ForwardMessageFragment.Companion.getClassName();
    String picker = openPicker(main, "Floor team", "Anyone seen the owner?");
    row(AppHost.text(view(main, picker), "Floor team")).performClick();
    AppHost.text(view(main, picker), "Done").performClick();
    // The prompt and the enabled button are awaited together, so the click goes to a screen that
    // already holds the group.
    AppHost.await("sending enabled with the group", () -> view(main, forward) != null
        && AppHost.text(view(main, forward), "Send to Floor team") != null
        && view(main, forward).findViewById(AppHost.id("fab")).isEnabled());
    view(main, forward).findViewById(AppHost.id("fab")).performClick();
    AppHost.await("the share on the server", () -> server.sharedMessages().size() == 1);
    // Only the comment is checked here; the first test covers the recipients and the message.
    assertEquals("Anyone seen the owner?", server.sharedMessages().get(0).get("comment").getAsString());
  }

  /** The picker leaves out the recipient that has the id of the conversation forwarded from. */
  @Test
  public void pickerLeavesOutTheConversationForwardedFrom() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject own = new JsonObject();
    own.addProperty("id", "g-stock");
    own.addProperty("name", "Stock team");
    own.addProperty("is_member", true);
    server.addGroup(own);
    JsonObject other = new JsonObject();
    other.addProperty("name", "Floor team");
    other.addProperty("is_member", true);
    server.addGroup(other);
    JsonObject conversation = new JsonObject();
    // The conversation gets the same id as the Stock team group, which is what should make the
    // picker leave that group out.
    conversation.addProperty("id", "g-stock");
    conversation.addProperty("subject", "Stock count");
    server.addMessage(server.addConversation(conversation), "u-sam", "Counted aisle four");

    Activity main = AppHost.launch();
    // Waiting for Floor team's row means the list has loaded before Stock team's absence is
    // checked.
    String picker = openPicker(main, "Floor team");
    assertNull(AppHost.text(view(main, picker), "Stock team"));
  }

  /** Adds a conversation with a message to forward; returns the message's id. */
  private static String addMessage(WorkplaceServer server) {
    // The subject and text match what openPicker waits for and long-presses.
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    return server.addMessage(server.addConversation(conversation), "u-sam", "Counted aisle four");
  }

  /** Opens the message's forward screen and its recipient picker, until the picker shows the row; returns its tag. */
  private static String openPicker(Activity main, String row) {
    // A null comment means nothing is typed on the forward screen.
    return openPicker(main, row, null);
  }

  /** As above, with this comment typed on the forward screen first. */
  private static String openPicker(Activity main, String row, String comment) {
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    row(AppHost.text(decor, "Stock count")).performClick();
    AppHost.await("the thread's message", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Counted aisle four") != null);
    longPress(AppHost.text(view(main, "ConversationFragment"), "Counted aisle four"));
    AppHost.await("the message's options", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    ShadowAlertDialog options = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    options.clickOnItem(Arrays.asList(options.getItems()).indexOf("Forward"));
    String forward = ForwardMessageFragment.Companion.getClassName();
    AppHost.await("the forward screen with its quote", () -> view(main, forward) != null
        && view(main, forward).findViewById(AppHost.id("quote")).isShown());

    // The comment is set before the picker opens, which is the order the Kept and Sent tests rely
    // on.
    if (comment != null) {
      ((EditText) view(main, forward).findViewById(AppHost.id("forwardAddMessage"))).setText(comment);
    }
    // The recipients row opens the picker.
    String picker = FeedRecipientPickerFragment.PickerFactory.getTAG();
    view(main, forward).findViewById(AppHost.id("hint")).performClick();
    AppHost.await("the picker's row " + row, () -> view(main, picker) != null
        && AppHost.text(view(main, picker), row) != null);
    return picker;
  }



  /** Long-presses the view, or the nearest parent in its row that takes long presses. */
  private static void longPress(View view) {
    // The same climb as in ForwardMessageTest: the child whose parent is the RecyclerView is the
    // last view tried.
    while (!view.performLongClick() && !(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
  }
}
