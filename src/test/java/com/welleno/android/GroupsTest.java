package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.carousel.model.GroupActions;
import app.groups.GroupsFragment;

import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.groups.GroupQuery;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * The directory tab's teams see-all opens the list of the user's groups, which shows the server's
 * groups; the discover see-all lists the communities the user is not in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupsTest {
  @Test
  public void seeAllOpensGroupsList() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    FragmentActivity activity = (FragmentActivity) main;
    waitFor(() -> groupActions(activity.getSupportFragmentManager()) != null);
    // The directory's teams row is not in its list yet: its see-all action is run as its button would.
    groupActions(activity.getSupportFragmentManager()).getOnSeeAllClick().invoke(GroupQuery.Companion.teamsList(false));
    waitFor(() -> groupsView(activity) != null && texts(groupsView(activity)).contains("Design Team"));
    assertNotNull(groupsView(activity));
    assertTrue(String.valueOf(texts(groupsView(activity))), texts(groupsView(activity)).contains("Design Team"));
  }

  @Test
  public void discoverListsCommunitiesNotJoined() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Design Team\",\"type\":\"standard\",\"is_member\":true}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Night Shift\",\"type\":\"standard\",\"is_member\":false}").getAsJsonObject());
    server.addGroup(JsonParser.parseString(
        "{\"display_name\":\"Running Club\",\"type\":\"community\",\"is_member\":false}").getAsJsonObject());
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    FragmentActivity activity = (FragmentActivity) main;
    waitFor(() -> groupActions(activity.getSupportFragmentManager()) != null);
    // The directory's discover row is not in its list yet: its see-all action is run as its button would.
    groupActions(activity.getSupportFragmentManager()).getOnSeeAllClick().invoke(GroupQuery.Companion.discoverGroups());
    waitFor(() -> groupsView(activity) != null && texts(groupsView(activity)).contains("Running Club"));
    java.util.List<String> texts = texts(groupsView(activity));
    assertTrue(String.valueOf(texts), texts.contains("Running Club"));
    assertFalse(String.valueOf(texts), texts.contains("Design Team") || texts.contains("Night Shift"));
  }

  /** The directory tab's screen, whose group rows post the groups actions. */
  static GroupActions groupActions(FragmentManager manager) {
    for (Fragment fragment : manager.getFragments()) {
      if (fragment instanceof GroupActions) return (GroupActions) fragment;
      GroupActions child = fragment.isAdded() ? groupActions(fragment.getChildFragmentManager()) : null;
      if (child != null) return child;
    }
    return null;
  }

  private static View groupsView(FragmentActivity activity) {
    Fragment groups = activity.getSupportFragmentManager().findFragmentByTag(GroupsFragment.Companion.getTag());
    return groups == null ? null : groups.getView();
  }

  private static java.util.List<String> texts(View view) {
    java.util.List<String> texts = new java.util.ArrayList<>();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, java.util.List<String> texts) {
    if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().length() > 0) {
      texts.add(((android.widget.TextView) view).getText().toString());
    }
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        collect(((android.view.ViewGroup) view).getChildAt(i), texts);
      }
    }
  }

  private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
    long end = System.currentTimeMillis() + 90_000;
    while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
