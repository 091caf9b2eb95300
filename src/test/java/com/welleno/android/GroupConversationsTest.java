/*
 * Sets up a group the user belongs to on the test server, with one conversation addressed to it
 * and one message. It then opens the group's page from the directory, taps the conversation's row
 * there and waits for the conversation screen to show that message. The page helper looks up the
 * group page's view by its fragment tag on every poll, so it returns null until the page exists.
 */
package com.welleno.android;

import android.app.Activity;
import android.view.View;

import app.groupdetail.GroupDetailFragment;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** A group's conversation, shown in the conversations carousel of its page, opens on a tap. */
@RunWith(RobolectricTestRunner.class)
public class GroupConversationsTest {
  @Test
  public void conversationOpensFromTheGroupsCarousel() throws Exception {
    // The page shows the carousel to an opted-out account whose organisation has no directory.
    WorkplaceServer server = AppHost.signIn("OPTED_OUT", "DISABLE_DIRECTORY");
    String group = server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    // The conversation's groups array carries the id returned for the group, which ties it to that
    // group.
    String conversation = server.addConversation(JsonParser.parseString(
        "{\"subject\":\"Kiln schedule\",\"groups\":[{\"id\":\"" + group + "\"}]}").getAsJsonObject());
    server.addMessage(conversation, "u-kim", "Firing on Thursday");

    Activity main = GroupPageTest.open("Design Team");
    AppHost.await("the group's conversation in the carousel", () -> page(main) != null
        && AppHost.text(page(main), "Kiln schedule") != null);
    AppHost.row(AppHost.text(page(main), "Kiln schedule")).performClick();

    AppHost.await("the conversation", () -> AppHost.view(main, "ConversationFragment") != null
        && AppHost.text(AppHost.view(main, "ConversationFragment"), "Firing on Thursday") != null);
  }

  private static View page(Activity main) {
    return AppHost.view(main, GroupDetailFragment.Companion.getTag());
  }
}
