/*
 * Opens a conversation from the messages tab, long-presses one of its messages and picks Forward
 * from the options dialog. It then waits until the forward fragment is showing its quote and a
 * Send to prompt. holds searches a view tree for a text view whose text contains a string, and
 * longPress climbs from a text view to the first ancestor in its row that takes the long press.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.row;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.welleno.android.ui.conversation.forward.ForwardMessageFragment;
import com.welleno.android.ui.main.MainActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

import server.WorkplaceServer;

/** Forward, among a long-pressed message's options in a conversation thread, opens the forward screen with that message's quote. */
@RunWith(RobolectricTestRunner.class)
public class ForwardMessageTest {
  @Test
  public void longPressOnMessageOpensForwardScreenWithQuote() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", "Stock count");
    String conversationId = server.addConversation(conversation);
    server.addMessage(conversationId, "u-sam", "Counted aisle four");

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, "Stock count") != null);
    // The click goes to the view that row returns for the subject's text view, not to the text
    // view itself.
    row(AppHost.text(decor, "Stock count")).performClick();
    AppHost.await("the thread's message", () -> fragment(main, "ConversationFragment") != null
        && fragment(main, "ConversationFragment").getView() != null
        && AppHost.text(fragment(main, "ConversationFragment").getView(), "Counted aisle four") != null);

    longPress(AppHost.text(fragment(main, "ConversationFragment").getView(), "Counted aisle four"));
    AppHost.await("the message's options", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
    ShadowAlertDialog options = Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog());
    // The option is found by its label; indexOf returns -1 when no item reads Forward.
    options.clickOnItem(Arrays.asList(options.getItems()).indexOf("Forward"));
    // The quote is shown once the message to forward has loaded from the store.
    AppHost.await("the forward screen with the message's quote", () -> fragment(main, ForwardMessageFragment.Companion.getClassName()) != null
        && fragment(main, ForwardMessageFragment.Companion.getClassName()).getView() != null
        && fragment(main, ForwardMessageFragment.Companion.getClassName()).getView().findViewById(AppHost.id("quote")).isShown()
        && holds(fragment(main, ForwardMessageFragment.Companion.getClassName()).getView(), "Send to"));
    // Checked once the wait has passed, so the forward screen is already showing.
    assertNotNull(AppHost.text(fragment(main, ForwardMessageFragment.Companion.getClassName()).getView(), "Forward"));
  }

  /** Whether a text view under the view holds the text. */
  private static boolean holds(View view, String text) {
    // A TextView matches when its text contains the string anywhere, so "Send to" matches "Send to
    // Floor team".
    if (view instanceof android.widget.TextView) {
      return ((android.widget.TextView) view).getText().toString().contains(text);
    }
    // Children are searched depth first and the search stops at the first one that holds the text;
    // any view that is neither a TextView nor a group gives false.
    if (view instanceof android.view.ViewGroup) {
      android.view.ViewGroup group = (android.view.ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        if (holds(group.getChildAt(i), text)) {
          return true;
        }
      }
    }
    return false;
  }


  /** Long-presses the view, or the nearest parent in its row that takes long presses. */
  private static void longPress(View view) {
    // The loop ends at the first view whose performLongClick returns true, or once the view's
    // parent is the RecyclerView; that child is the last view tried, whether or not it took the
    // press.
    while (!view.performLongClick() && !(view.getParent() instanceof RecyclerView)) {
      view = (View) view.getParent();
    }
  }
}
