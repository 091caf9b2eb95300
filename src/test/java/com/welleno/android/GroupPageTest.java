package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.groupdetail.GroupDetailFragment;
import app.groups.GroupsFragment;
import app.groups.members.MembersFragment;

import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** A group picked from the groups list opens its page, with the group's posts. */
@RunWith(RobolectricTestRunner.class)
public class GroupPageTest {
  @Test
  public void groupFromListShowsItsPosts() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String group = server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"recipients\":[\"" + group + "\"],"
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Sketches due Friday\\\"}]}\"}")
        .getAsJsonObject());

    // The sign-in's and the launch's syncs each store the whole feed's first page, which drops the
    // pages of filtered feeds stored before it (the group's), so the group is opened once both are
    // through (reports are their last step; the launch's would cut the sign-in's short).
    Activity main = AppHost.launchAfterSyncs(server);
    open(main, "Design Team");

    AppHost.await("the group's page", () -> AppHost.view(main, GroupDetailFragment.Companion.getTag()) != null);
    AppHost.scrollTo(AppHost.view(main, GroupDetailFragment.Companion.getTag()), "Sketches due Friday");
    assertTrue(server.requests().contains("GET /group/" + group + "/members"));
  }

  /** A group's members are counted in the groups list and on its page: the two added and the user, a member. */
  @Test
  public void groupListAndPageCountItsMembers() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String group = server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Theatre Staff\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addGroupMember(group, JsonParser.parseString("{\"display_name\":\"Sam Rivera\",\"is_admin\":false}").getAsJsonObject());
    server.addGroupMember(group, JsonParser.parseString("{\"display_name\":\"Robin Lee\",\"is_admin\":true}").getAsJsonObject());

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    GroupsTest.tapSeeAll(main, "Theatre Staff");
    AppHost.await("the group's count in the list", () -> AppHost.view(main, GroupsFragment.Companion.getTag()) != null
        && AppHost.text(AppHost.view(main, GroupsFragment.Companion.getTag()), "3 members") != null);
    View list = AppHost.view(main, GroupsFragment.Companion.getTag());
    AppHost.tap(list, AppHost.row(AppHost.text(list, "Theatre Staff")));
    AppHost.await("the group's count on its page", () -> AppHost.view(main, GroupDetailFragment.Companion.getTag()) != null
        && AppHost.text(AppHost.view(main, GroupDetailFragment.Companion.getTag()), "3 members") != null);
  }

  /** A group admin opens the page's action menu with a tap on its button and taps Add members: the group's members list opens. */
  @Test
  public void adminAddsMembersFromThePagesMenu() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString("{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true,"
        + "\"is_scim_managed\":false,\"permissions\":[\"ADD_TEAM_MEMBER\",\"REMOVE_TEAM_MEMBER\",\"GRANT_TEAM_ADMIN\","
        + "\"REVOKE_TEAM_ADMIN\"]}").getAsJsonObject());
    // Opened once the syncs are through, so no late feed update closes the menu under the finger.
    Activity main = open(AppHost.launchAfterSyncs(server), "Design Team");
    AppHost.tap(main.getWindow().getDecorView(), menuAction(main, "Add members"));
    AppHost.await("the group's members list", () -> AppHost.view(main, MembersFragment.Companion.getTagName()) != null);
  }

  /**
   * The shown action of the group page's menu, opened by a finger on its button once the page has
   * put the group's actions in it. Each update of the page closes the menu before it replaces the
   * actions, so the button is pressed again while a late update (the feed, its polls) closes it.
   */
  static TextView menuAction(Activity main, String label) {
    AppHost.await("the group's page", () -> AppHost.view(main, GroupDetailFragment.Companion.getTag()) != null);
    View menu = AppHost.view(main, GroupDetailFragment.Companion.getTag()).findViewById(AppHost.id("fabMenu"));
    AppHost.await("the menu's " + label, () -> {
      if (((ViewGroup) menu.findViewById(AppHost.id("actions"))).getChildCount() > 0
          && menu.findViewById(AppHost.id("card")).getVisibility() != View.VISIBLE) {
        AppHost.tap(main.getWindow().getDecorView(), menu.findViewById(AppHost.id("fab")));
      }
      // Shown and laid out, as the finger's press finds the row where the screen shows it.
      TextView action = AppHost.text(menu, label);
      return action != null && action.isShown() && action.getWidth() > 0 && !menu.isLayoutRequested();
    });
    return AppHost.text(menu, label);
  }

  /** Opens from the directory tab the groups list of the row that shows the group and taps the group's row. */
  static Activity open(String name) {
    return open(AppHost.launch(), name);
  }

  /** The same in the launched main activity. */
  static Activity open(Activity main, String name) {
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    GroupsTest.tapSeeAll(main, name);
    AppHost.await("the group in the list", () -> {
      View list = AppHost.view(main, GroupsFragment.Companion.getTag());
      return list != null && AppHost.text(list, name) != null;
    });
    View list = AppHost.view(main, GroupsFragment.Companion.getTag());
    AppHost.tap(list, AppHost.row(AppHost.text(list, name)));
    return main;
  }
}
