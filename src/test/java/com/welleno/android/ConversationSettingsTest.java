package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.conversation.actions.ConversationDetailFragment;
import belviria.EditConversationFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

/** A tap on the thread's title opens the conversation's settings; a tap on its subject edits it, the server keeps the new one and the settings show it. */
@RunWith(RobolectricTestRunner.class)
public class ConversationSettingsTest {
  @Test
  public void changedSubjectIsStoredOnTheServer() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String conversationId = stockCount(server, "UPDATE_METADATA");
    Activity main = openSettings();
    View decor = main.getWindow().getDecorView();
    String settings = ConversationDetailFragment.Companion.getTag();

    view(main, settings).findViewById(AppHost.id("collapsingTitleContainer")).performClick();
    String editor = EditConversationFragment.Companion.getClassName();
    AppHost.await("the subject editor", () -> view(main, editor) != null
        && "Stock count".equals(((EditText) view(main, editor).findViewById(AppHost.id("queryField"))).getEditableText()));
    ((EditText) view(main, editor).findViewById(AppHost.id("queryField"))).setText("Stock count, week 12");
    AppHost.tap(decor, view(main, editor).findViewById(AppHost.id("fab")));

    AppHost.await("the new subject on the server",
        () -> new com.google.gson.JsonPrimitive("Stock count, week 12").equals(server.conversation(conversationId).get("subject")));
    AppHost.await("the editor closed", () -> fragment(main, editor) == null);
    assertEquals("Stock count, week 12", server.conversation(conversationId).get("subject").getAsString());
    // The settings read the new subject once the conversation's live update is stored.
    AppHost.await("the new subject in the settings", () -> AppHost.text(view(main, settings)
        .findViewById(AppHost.id("collapsingTitleContainer")), "Stock count, week 12") != null);
  }

  /** A conversation "Stock count", which the signed-in user may read and reply to, and more, at the server. */
  private static String stockCount(WorkplaceServer server, String... morePermissions) {
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    JsonArray permissions = new JsonArray();
    permissions.add("read");
    permissions.add("reply");
    for (String permission : morePermissions) permissions.add(permission);
    conversation.add("permissions", permissions);
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Counted aisle four");
    return conversationId;
  }

  /** Opens the conversation from the messages tab, then its settings from the thread's title, once they show the subject. */
  private static Activity openSettings() {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    row(AppHost.text(decor, "Stock count")).performClick();
    AppHost.await("the thread's title", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Stock count") != null);
    clickable(AppHost.text(view(main, "ConversationFragment"), "Stock count")).performClick();
    String settings = ConversationDetailFragment.Companion.getTag();
    AppHost.await("the settings with the subject", () -> view(main, settings) != null
        && AppHost.text(view(main, settings).findViewById(AppHost.id("collapsingTitleContainer")), "Stock count") != null);
    return main;
  }

  /** The settings, rebuilt from their class and arguments as the system does after a rotation, still show the conversation. */
  @Test
  public void rebuiltSettingsStillShowTheConversation() throws Exception {
    stockCount(AppHost.signIn());
    Activity main = openSettings();
    String settings = ConversationDetailFragment.Companion.getTag();

    Fragment rebuilt = AppHost.rebuild(fragment(main, settings), new ConversationDetailFragment());
    AppHost.await("the subject in the rebuilt settings", () -> rebuilt.getView() != null && rebuilt.getView().isShown()
        && AppHost.text(rebuilt.getView().findViewById(AppHost.id("collapsingTitleContainer")), "Stock count") != null);
  }

  /** A chat with no group, archived while open, is left from its leave row: the dialog's button says so. */
  @Test
  public void archivedChatsLeaveButtonSaysLeave() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Old rota");
    JsonArray permissions = new JsonArray();
    permissions.add("read");
    permissions.add("reply");
    permissions.add("LEAVE");
    conversation.add("permissions", permissions);
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Rota moved to Monday");

    // A sync's conversation page or polling restart, landing after the archive, would drop its live update.
    Activity main = AppHost.launchAfterSyncs(server);
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Old rota") != null);
    row(AppHost.text(decor, "Old rota")).performClick();
    AppHost.await("the thread's title", () -> view(main, "ConversationFragment") != null
        && AppHost.text(view(main, "ConversationFragment"), "Old rota") != null);
    // The chat is archived on the server (the inbox lists active chats only) and its update published.
    JsonObject archived = server.conversation(conversationId);
    archived.addProperty("state", "archived");
    server.addConversation(archived);
    server.addMessage(conversationId, "u-sam", "Rota moved to Monday");
    JsonObject update = new JsonObject();
    update.add("entity", archived);
    server.publish("conversation", "updated", conversationId, update);
    com.welleno.android.core.data.DataManager app = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;
    AppHost.await("the archived chat stored", () -> "archived".equals(app.getConversation(conversationId).blockingFirst().getState()));

    clickable(AppHost.text(view(main, "ConversationFragment"), "Old rota")).performClick();
    String settings = ConversationDetailFragment.Companion.getTag();
    AppHost.await("the settings' leave row", () -> view(main, settings) != null
        && view(main, settings).findViewById(AppHost.id("leaveConversation")).isShown()
        && view(main, settings).findViewById(AppHost.id("leaveConversation")).hasOnClickListeners());
    view(main, settings).findViewById(AppHost.id("leaveConversation")).performClick();
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    assertEquals("Leave", confirm.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
  }

  /** The view, or the nearest parent of it, that a tap reaches. */
  private static View clickable(View view) {
    while (!view.hasOnClickListeners()) {
      view = (View) view.getParent();
    }
    return view;
  }
}
