/*
 * Takes a user who is not in a community through joining and then leaving it. The join counts as
 * done only when the server lists the user among the group's members. Leaving goes through the
 * toolbar's more item and then the popup's leave item, which is fired through Robolectric's shadow
 * listener rather than a tap, and then the dialog's positive button. The test ends by requiring
 * that the page closes, the server no longer lists the user and a DELETE of the user's membership
 * was recorded.
 */
package com.welleno.android;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.Toolbar;

import app.groupdetail.GroupDetailFragment;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import server.WorkplaceServer;

/** A user not in a group joins it from its page, then leaves it from the page's menu. */
@RunWith(RobolectricTestRunner.class)
public class GroupMembershipTest {
  @Test
  public void joinsGroupFromItsPageThenLeaves() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String me = server.accountId(AppHost.EMAIL);
    String group = server.addGroup(JsonParser.parseString("{\"display_name\":\"Running Club\",\"type\":\"community\","
        + "\"permissions\":[\"CAN_JOIN\",\"CAN_LEAVE\"]}").getAsJsonObject());

    Activity main = GroupPageTest.open("Running Club");
    AppHost.await("the Join button", () -> page(main) != null && AppHost.text(page(main), "Join") != null);
    AppHost.tap(page(main), AppHost.text(page(main), "Join"));
    // Waiting on the server rather than on the screen means the menu is only used once the join
    // request itself has gone through.
    AppHost.await("the server has the user in the group", () -> server.groupMemberIds(group).contains(me));

    // Once joined, the page's toolbar offers its menu, whose Leave group asks first.
    Toolbar toolbar = AppHost.find(page(main), Toolbar.class);
    AppHost.await("the page's menu", () -> toolbar.getMenu().findItem(AppHost.id("action_more")) != null);
    assertTrue(toolbar.getMenu().performIdentifierAction(AppHost.id("action_more"), 0));
    // The latest popup is the one the more item just opened, and its click listener is called
    // directly with the leave item.
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    Shadows.shadowOf(menu).getOnMenuItemClickListener()
        .onMenuItemClick(menu.getMenu().findItem(AppHost.id("action_leave_group")));
    AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

    AppHost.await("the page closes", () -> page(main) == null);
    assertFalse(server.groupMemberIds(group).contains(me));
    assertTrue(server.requests().contains("DELETE /group/" + group + "/members/" + me));
  }

  private static View page(Activity main) {
    return AppHost.view(main, GroupDetailFragment.Companion.getTag());
  }
}
