/*
 * Takes an editor, whose group has only the UPDATE_METADATA permission and no posting restriction,
 * from the group page's more menu to the group's settings page. From there it opens the posting
 * rights choices and picks one. Menu items are chosen by calling the popup's click listener, while
 * rows are tapped through the decor view. The test ends once the choices page is gone, the
 * settings page states the new rule and the server's group record holds the admins restriction.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import server.WorkplaceServer;

/** A group's editor opens its settings from the group page's menu and lets only admins post. */
@RunWith(RobolectricTestRunner.class)
public class GroupSettingsTest {
  @Test
  public void postingRightsChangeFromTheSettingsPage() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String groupId = server.addGroup(JsonParser.parseString("{\"display_name\":\"Design Team\",\"type\":\"standard\","
        + "\"is_member\":true,\"permissions\":[\"UPDATE_METADATA\"],\"feed_posting_restriction\":\"none\"}").getAsJsonObject());

    Activity main = GroupPageTest.open("Design Team");
    AppHost.await("the group page", () -> AppHost.view(main, app.groupdetail.GroupDetailFragment.Companion.getTag()) != null);
    Toolbar toolbar = AppHost.find(AppHost.view(main, app.groupdetail.GroupDetailFragment.Companion.getTag()), Toolbar.class);
    AppHost.await("the page's menu", () -> toolbar.getMenu().findItem(AppHost.id("action_more")) != null);
    assertTrue(toolbar.getMenu().performIdentifierAction(AppHost.id("action_more"), 0));
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(AppHost.id("action_settings")));

    String settings = group.detail2.GroupDetailFragment.Companion.getTag();
    // The wait requires the row to have a click listener, not just to exist, so it is not tapped
    // before the settings page has bound it.
    AppHost.await("the posting rights row", () -> AppHost.view(main, settings) != null
        && AppHost.view(main, settings).findViewById(AppHost.id("formListItem")).hasOnClickListeners());
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, settings).findViewById(AppHost.id("formListItem")));
    String rights = miroVia.MiroViaFragment.Companion.getTag();
    // In the same way, item1 must be clickable before the texts are read and a choice is tapped.
    AppHost.await("the posting rights choices", () -> AppHost.view(main, rights) != null
        && AppHost.view(main, rights).findViewById(AppHost.id("item1")).hasOnClickListeners());
    // The three choices lie one under the other, each with its title; a finger picks "Only admins".
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Only members"));
    AppHost.tap(main.getWindow().getDecorView(), AppHost.text(AppHost.view(main, rights), "Only admins"));

    AppHost.await("the choice stored and the settings page shown again", () -> AppHost.view(main, rights) == null
        && AppHost.text(AppHost.view(main, settings), "Only the group's admins can post in it.") != null);
    // The group record is read from the server itself, so the choice must have been sent and not
    // only shown.
    assertEquals("admins", server.group(groupId).get("feed_posting_restriction").getAsString());
  }
}
