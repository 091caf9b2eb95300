/*
 * Signs in, opens the directory tab and its contacts list, then follows the own-profile callout
 * into the profile form. It types into the form and saves. The test passes once the server's
 * stored profile for the signed-in email carries the typed text under "description".
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.welleno.android.core.ui.EditText;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The user's own profile, opened from the directory, offers its editing; a saved field reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {
  @Test
  public void editedProfileIsSaved() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    // The tab's content loads after selection, so the test waits for the "Contacts" entry before
    // tapping it.
    AppHost.await("the contacts tab", () -> AppHost.text(decor, "Contacts") != null);

    AppHost.tap(decor, AppHost.text(decor, "Contacts"));
    // The callout is waited on until it is shown and has a click listener; performClick on a view
    // with no listener would do nothing.
    AppHost.await("the own profile's edit callout", () -> {
      View callout = main.findViewById(AppHost.id("yourProfileCallout"));
      return callout != null && callout.isShown() && callout.hasOnClickListeners();
    });
    main.findViewById(AppHost.id("yourProfileCallout")).performClick();
    // The form counts as ready once the input is shown and the profile's name text has been filled
    // in, so the typed value is not overwritten by a late load.
    AppHost.await("the profile form", () -> {
      View form = main.findViewById(AppHost.id("phone_input"));
      return form != null && form.isShown() && AppHost.text(decor, "Alex") != null;
    });

    ((EditText) main.findViewById(AppHost.id("phone_input"))).setText("Night shifts on ward 3");
    AppHost.tap(decor, main.findViewById(AppHost.id("save_button")));

    // Saving goes to the server asynchronously, so the test polls the server's copy of the profile
    // until the field exists.
    AppHost.await("the saved profile", () -> server.profileOf(AppHost.EMAIL).has("description"));
    assertEquals("Night shifts on ward 3", server.profileOf(AppHost.EMAIL).get("description").getAsString());
  }
}
