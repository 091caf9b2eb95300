package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.groupdetail.GroupDetailFragment;
import app.groups.GroupsFragment;

import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.groups.GroupQuery;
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
    AppHost.awaitSyncs("the sign-in's sync", server, 1);
    Activity main = AppHost.launch();
    AppHost.awaitSyncs("the launch's sync", server, 2);
    open(main, GroupQuery.Companion.teamsList(false), "Design Team");

    AppHost.await("the group's page", () -> AppHost.view(main, GroupDetailFragment.Companion.getTag()) != null);
    AppHost.scrollTo(AppHost.view(main, GroupDetailFragment.Companion.getTag()), "Sketches due Friday");
    assertTrue(server.requests().contains("GET /group/" + group + "/members"));
  }

  /** Opens the groups list of this query from the directory tab and taps the group's row. */
  static Activity open(GroupQuery query, String name) {
    return open(AppHost.launch(), query, name);
  }

  /** The same in the launched main activity. */
  static Activity open(Activity main, GroupQuery query, String name) {
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    FragmentActivity activity = (FragmentActivity) main;
    AppHost.await("the directory tab", () -> GroupsTest.groupActions(activity.getSupportFragmentManager()) != null);
    // The directory's groups rows are not in its list yet: their see-all action is run as their button would.
    GroupsTest.groupActions(activity.getSupportFragmentManager()).getOnSeeAllClick().invoke(query);
    AppHost.await("the group in the list", () -> {
      View list = AppHost.view(main, GroupsFragment.Companion.getTag());
      return list != null && AppHost.text(list, name) != null;
    });
    View list = AppHost.view(main, GroupsFragment.Companion.getTag());
    AppHost.tap(list, AppHost.row(AppHost.text(list, name)));
    return main;
  }
}
