/*
 * Checks a group's members list against members stored on the test server. One test checks the
 * order of the admin and member sections. Another checks that a member with no admin flag does not
 * bring a second members header. The third checks that row options show on another member's row
 * but not on the signed-in admin's own. The first two share membersList, which creates a group,
 * adds each member and opens the group by posting the open action to the main activity's event
 * bus. It then waits until every name shows and returns the screen's visible texts in order.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonParser;
import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** A group's members list shows the server's members, its admins under their own header first. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembersTest {
  @Test
  public void membersListShowsAdminsFirst() throws Exception {
    java.util.List<String> texts = membersList(
        "{\"display_name\":\"Sam Rivera\",\"job_title\":\"Nurse\",\"is_admin\":false}",
        "{\"display_name\":\"Robin Lee\",\"job_title\":\"Ward lead\",\"is_admin\":true}");
    // The order must be Admins, Robin, Members, Sam. A missing Robin, Members header or Sam gives
    // -1 and fails the chained comparisons, because Admins is first required to be at least 0.
    int admins = texts.indexOf("Admins");
    int robin = texts.indexOf("Robin Lee");
    int members = texts.indexOf("Members");
    int sam = texts.indexOf("Sam Rivera");
    assertTrue(String.valueOf(texts), admins >= 0 && admins < robin && robin < members && members < sam);
    // The members header must also appear with a count of two.
    assertTrue(String.valueOf(texts), texts.contains("Members (2)"));
  }

  @Test
  public void memberWithoutAdminFlagIsListedUnderTheOneMembersHeader() throws Exception {
    java.util.List<String> texts = membersList(
        "{\"display_name\":\"Sam Rivera\",\"job_title\":\"Nurse\",\"is_admin\":false}",
        "{\"display_name\":\"Kim Park\",\"job_title\":\"Porter\"}");
    // Kim has no is_admin field, and exactly one Members header means Kim was not put under a
    // header of its own.
    assertEquals(String.valueOf(texts), 1, java.util.Collections.frequency(texts, "Members"));
  }

  @Test
  public void adminSeesOptionsOnOtherMembersButNotOnTheirOwnRow() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String group = server.addGroup(JsonParser.parseString("{\"display_name\":\"Design Team\",\"type\":\"standard\","
        + "\"permissions\":[\"REMOVE_TEAM_MEMBER\",\"GRANT_TEAM_ADMIN\",\"REVOKE_TEAM_ADMIN\"]}").getAsJsonObject());
    // The signed-in account is added as an admin under its own id, so its row is the one where the
    // options must stay hidden.
    server.addGroupMember(group, JsonParser.parseString("{\"id\":\"" + server.accountId(AppHost.EMAIL)
        + "\",\"display_name\":\"" + AppHost.NAME + "\",\"is_admin\":true}").getAsJsonObject());
    server.addGroupMember(group, JsonParser.parseString("{\"display_name\":\"Sam Rivera\",\"is_admin\":false}").getAsJsonObject());
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    ((MainActivity) main).getRxEventBus().post(new actions.Open(group));
    // The wait ends only once both names show and Sam's row shows its right icon frame, so the
    // user's row is checked in that same state.
    AppHost.await("the options on Sam's row", () -> AppHost.text(decor, AppHost.NAME) != null && AppHost.text(decor, "Sam Rivera") != null
        && AppHost.row(AppHost.text(decor, "Sam Rivera")).findViewById(IdResourceIds.rightIconFrame).isShown());
    assertFalse(AppHost.row(AppHost.text(decor, AppHost.NAME)).findViewById(IdResourceIds.rightIconFrame).isShown());
  }

  /** Opens the members list of a new group holding these members, once all show; returns its texts. */
  private static java.util.List<String> membersList(String... members) throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String group = server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\"}").getAsJsonObject());
    java.util.List<String> names = new java.util.ArrayList<>();
    for (String member : members) {
      // Each member string is parsed twice: once to store it and once to read the display_name the
      // wait below looks for.
      server.addGroupMember(group, JsonParser.parseString(member).getAsJsonObject());
      names.add(JsonParser.parseString(member).getAsJsonObject().get("display_name").getAsString());
    }
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();

    // The group page's members row is not in the build yet: its action is posted as the row would.
    ((MainActivity) main).getRxEventBus().post(new actions.Open(group));
    AppHost.await("the members", () -> names.stream().allMatch(name -> AppHost.text(decor, name) != null));
    return AppHost.visibleTexts(main);
  }
}
