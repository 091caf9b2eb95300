package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import app.createchannel.CreateChannelMembersFragment;
import app.createchannel.CreateChannelNamingFragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** From a group's page the user adds a channel for everyone in the group, which then opens. */
@RunWith(RobolectricTestRunner.class)
public class CreateChannelTest {
  @Test
  public void channelCreatedFromTheGroupPage() throws Exception {
    WorkplaceServer server = AppHost.signIn("ENABLE_CHANNELS");
    String group = designTeam(server);
    Activity main = openNaming();
    String members = CreateChannelMembersFragment.Companion.getTag();
    String naming = CreateChannelNamingFragment.Companion.getTag();
    // A finger on the naming page's back button returns to the members picker, whose Next opens it again.
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, naming).findViewById(AppHost.id("backButton")));
    AppHost.await("the members picker again", () -> AppHost.view(main, naming) == null
        && AppHost.view(main, members) != null && AppHost.text(AppHost.view(main, members), "Next") != null);
    AppHost.text(AppHost.view(main, members), "Next").performClick();
    AppHost.await("the naming page again", () -> AppHost.view(main, naming) != null);
    EditText name = AppHost.view(main, naming).findViewById(AppHost.id("nameInput"));
    AppHost.tap(main.getWindow().getDecorView(), name);
    name.setText("Rota swaps");
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, naming).findViewById(AppHost.id("fab")));

    AppHost.await("the new channel open", () -> AppHost.view(main, "ConversationFragment") != null
        && AppHost.text(AppHost.view(main, "ConversationFragment"), "Rota swaps") != null);
    List<JsonObject> channels = server.groupConversations(group);
    assertEquals(1, channels.size());
    assertEquals("Rota swaps", channels.get(0).get("subject").getAsString());
  }

  /** A group "Design Team" at the server, of which the user is a member who may add conversations; its id. */
  private static String designTeam(WorkplaceServer server) {
    return server.addGroup(JsonParser.parseString("{\"display_name\":\"Design Team\",\"type\":\"standard\","
        + "\"is_member\":true,\"permissions\":[\"ADD_TO_CONVERSATION\"]}").getAsJsonObject());
  }

  /** From the group's page, adds a channel for everyone in the group and goes on to its naming page. */
  private static Activity openNaming() throws Exception {
    Activity main = GroupPageTest.open("Design Team");
    AppHost.tap(main.getWindow().getDecorView(), GroupPageTest.menuAction(main, "Add channel"));
    String members = CreateChannelMembersFragment.Companion.getTag();
    AppHost.await("the members picker", () -> AppHost.view(main, members) != null
        && AppHost.text(AppHost.view(main, members), "Everyone in the group") != null);
    AppHost.row(AppHost.text(AppHost.view(main, members), "Everyone in the group")).performClick();
    AppHost.text(AppHost.view(main, members), "Next").performClick();
    String naming = CreateChannelNamingFragment.Companion.getTag();
    AppHost.await("the naming page", () -> AppHost.view(main, naming) != null);
    return main;
  }

  /** A channel whose first submit fails is created for the group when submitted again. */
  @Test
  public void channelCreatedForTheGroupWhenSubmittedAgain() throws Exception {
    WorkplaceServer server = AppHost.signIn("ENABLE_CHANNELS");
    String group = designTeam(server);
    Activity main = openNaming();
    String naming = CreateChannelNamingFragment.Companion.getTag();
    EditText name = AppHost.view(main, naming).findViewById(AppHost.id("nameInput"));
    AppHost.tap(main.getWindow().getDecorView(), name);
    name.setText("Rota swaps");

    server.setUnavailable(true);
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, naming).findViewById(AppHost.id("fab")));
    AppHost.await("the failure shown", () -> AppHost.text(main.getWindow().getDecorView(), "Error creating channel, please try again") != null);
    server.setUnavailable(false);
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, naming).findViewById(AppHost.id("fab")));

    AppHost.await("the new channel open", () -> AppHost.view(main, "ConversationFragment") != null
        && AppHost.text(AppHost.view(main, "ConversationFragment"), "Rota swaps") != null);
    assertEquals(1, server.groupConversations(group).size());
  }
}
