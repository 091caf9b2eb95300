package com.welleno.android;

import static com.welleno.android.AppHost.fragment;
import static com.welleno.android.AppHost.view;
import static com.welleno.android.AppHost.row;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.groups.members.MembersFragment;
import app.members.AddMemberFragment;

import com.google.gson.JsonParser;
import com.welleno.android.ui.main.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The add button of a group's members list opens the people picker; the person picked joins the group
 * on the server, and the open list's title counts her (the server's live update of the group) and its
 * rows show her.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGroupMembersTest {
  private WorkplaceServer server;
  private String samId;
  private Activity main;
  private final String members = MembersFragment.Companion.getTagName();

  @Test
  public void pickedPersonJoinsTheGroup() throws Exception {
    String group = addSam();
    assertTrue(server.groupMemberIds(group).contains(samId));
    AppHost.await("the list's new count", () -> AppHost.text(view(main, members), "Members (3)") != null);
    // On the server's members_changed the app fetches the group's members again.
    AppHost.await("Sam among the list's rows", () -> AppHost.text(view(main, members), "Sam Lee") != null);
  }

  /** Opens the members list of a group whose one member is Robin, and adds Sam from its picker; returns the group's id. */
  private String addSam() throws Exception {
    server = AppHost.signIn();
    samId = server.addAccount("sam@example.com", "sam-password-1", "Sam Lee");
    String group = server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true,"
            + "\"is_scim_managed\":false,\"permissions\":[\"ADD_TEAM_MEMBER\"]}").getAsJsonObject());
    server.addGroupMember(group, JsonParser.parseString(
        "{\"display_name\":\"Robin Lee\",\"job_title\":\"Ward lead\",\"is_admin\":true}").getAsJsonObject());
    // A sync's group page or polling restart, landing after the add, would drop the group's live update.
    main = AppHost.launchAfterSyncs(server);

    // The group page's members row is not in the build yet: its action is posted as the row would.
    ((MainActivity) main).getRxEventBus().post(new actions.Open(group));
    AppHost.await("the members list with its add button", () -> view(main, members) != null
        && AppHost.text(view(main, members), "Robin Lee") != null
        && view(main, members).findViewById(AppHost.id("extendedFab")).getVisibility() == View.VISIBLE);
    view(main, members).findViewById(AppHost.id("extendedFab")).performClick();

    String picker = AddMemberFragment.Companion.getTag();
    AppHost.await("the people picker", () -> view(main, picker) != null);
    search(main, picker, "Sam", "Sam Lee");
    row(AppHost.text(view(main, picker), "Sam Lee")).performClick();
    AppHost.text(view(main, picker), "Done").performClick();

    AppHost.await("Sam in the group on the server", () -> server.groupMemberIds(group).contains(samId));
    AppHost.await("the picker closed", () -> fragment(main, picker) == null);
    return group;
  }

  /** Types the query into the picker's search field until the name shows among its results. */
  static void search(Activity main, String picker, String query, String name) {
    // A query typed before the picker listens to its search field finds nothing: it is typed again.
    long deadline = System.currentTimeMillis() + 90_000;
    while (AppHost.text(view(main, picker), name) == null && System.currentTimeMillis() < deadline) {
      ((SearchView) view(main, picker).findViewById(AppHost.id("search_view"))).setQuery(query, false);
      for (long typed = System.currentTimeMillis() + 10_000;
          AppHost.text(view(main, picker), name) == null && System.currentTimeMillis() < typed; ) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      }
    }
    AppHost.await(name + " in the results", () -> AppHost.text(view(main, picker), name) != null);
  }
}
