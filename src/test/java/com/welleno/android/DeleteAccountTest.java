/*
 * Signs in and goes from settings through help and support to the delete account request screen.
 * It checks that the request shows the user's name and that its confirm button is disabled. It
 * then turns on the acknowledgement switch, waits for the button to enable, clicks it and inspects
 * the mail intent that was started. Two helpers walk the view tree: shownSwitch searches downward
 * for the visible toggle, and ancestor climbs up to a view of a given type.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.welleno.android.core.ui.Button;
import com.welleno.android.core.ui.GenericListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * Help's delete account row, reached from the settings' about row, opens the request: its confirm
 * button waits for the "I understand" switch, then drafts the mail to support naming the
 * organisation.
 */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
  /**
   * The switch row's label, used both to wait for the screen and to locate the row holding the
   * switch.
   */
  private static final String TOGGLE = "I understand my account and its data will be deleted";

  @Test
  public void confirmedRequestDraftsTheMailToSupport() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    AppHost.openSettings(main);
    AppHost.await("settings", () -> AppHost.visibleTexts(main).contains("About"));
    // The row is clicked by id only after the About text shows, so the settings list has been laid
    // out.
    main.findViewById(AppHost.id("item17")).performClick();
    AppHost.await("help and support", () -> AppHost.text(decor, "Delete account") != null);

    // The text view is found first, and the click goes to the list item view that contains it.
    ancestor(AppHost.text(decor, "Delete account"), GenericListItemView.class).performClick();
    AppHost.await("the delete account request", () -> AppHost.text(decor, TOGGLE) != null
        && AppHost.text(decor, "Request deletion") != null);
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains(AppHost.NAME));
    Button confirm = ancestor(AppHost.text(decor, "Request deletion"), Button.class);
    // The confirm button must stay disabled until the switch is turned on.
    assertFalse(confirm.isEnabled());

    // The row holds more than one compound button, so the visible one is chosen instead of the
    // first found.
    CompoundButton toggle = shownSwitch(ancestor(AppHost.text(decor, TOGGLE), GenericListItemView.class));
    toggle.performClick();
    AppHost.await("the confirm button enabled",
        () -> ancestor(AppHost.text(decor, "Request deletion"), Button.class).isEnabled());

    ancestor(AppHost.text(decor, "Request deletion"), Button.class).performClick();
    // Idling runs the click's posted work so the mail intent has been started before it is read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto", mail.getData().getScheme());
    // The organisation id must appear in the mailto data; the data string is the failure message.
    assertTrue(mail.getDataString(), mail.getData().toString().contains(server.organisationId()));
  }

  /** The row's switch: the compound button that shows (its check box and radio stay hidden). */
  private static CompoundButton shownSwitch(View view) {
    // isShown is true only when the view and every ancestor are visible, which rules out the
    // hidden check box and radio.
    if (view instanceof CompoundButton && view.isShown()) {
      return (CompoundButton) view;
    }
    // Children are searched depth-first in order, and the first visible match anywhere below wins.
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        CompoundButton found = shownSwitch(((android.view.ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    // Reached when neither this view nor any descendant is a visible compound button.
    return null;
  }

  /**
   * Returns the view itself when it already has the type; otherwise it climbs parent by parent. If
   * nothing matches, the walk runs past the top of the hierarchy and fails with an exception
   * rather than returning null.
   */
  private static <T extends View> T ancestor(View view, Class<T> type) {
    while (!type.isInstance(view)) {
      view = (View) view.getParent();
    }
    return type.cast(view);
  }
}
