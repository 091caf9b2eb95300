/*
 * Checks the workplace picker end to end. The test seeds two companies, opens the directory's
 * Contacts, follows the own-profile callout to the edit form, and clicks the company field to open
 * the picker. Picking Ward Three Hospital returns to the form showing that name. Saving must then
 * store that company's id in the server profile.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** Edit my profile's company row opens the workplace picker; the workplace picked is saved with the profile. */
@RunWith(RobolectricTestRunner.class)
public class WorkplacePickerTest {
  @Test
  public void pickedWorkplaceIsSaved() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    // A second company makes the pick a real choice; both must be listed before the tap.
    server.addCompany("Harbour Clinic");
    // The returned id is what the saved profile must hold.
    String ward = server.addCompany("Ward Three Hospital");
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    AppHost.await("the contacts tab", () -> AppHost.text(decor, "Contacts") != null);
    AppHost.tap(decor, AppHost.text(decor, "Contacts"));
    AppHost.await("the own profile's edit callout", () -> {
      View callout = main.findViewById(AppHost.id("yourProfileCallout"));
      // The callout can be shown before it has a click listener, so both are required.
      return callout != null && callout.isShown() && callout.hasOnClickListeners();
    });
    main.findViewById(AppHost.id("yourProfileCallout")).performClick();
    AppHost.await("the company row", () -> companyRow(main) != null && companyRow(main).hasOnClickListeners());

    companyRow(main).performClick();
    AppHost.await("the workplaces", () -> AppHost.text(decor, "Ward Three Hospital") != null
        && AppHost.text(decor, "Harbour Clinic") != null);
    AppHost.tap(decor, AppHost.text(decor, "Ward Three Hospital"));

    // Waits for the form to return with the save button shown and the picked name on screen.
    AppHost.await("the profile with the workplace", () -> main.findViewById(AppHost.id("save_button")) != null
        && main.findViewById(AppHost.id("save_button")).isShown() && AppHost.text(decor, "Ward Three Hospital") != null);
    AppHost.tap(decor, main.findViewById(AppHost.id("save_button")));
    // Polls the server until the profile gains a company id.
    AppHost.await("the saved profile", () -> server.profileOf(AppHost.EMAIL).has("company_id"));
    assertEquals(ward, server.profileOf(AppHost.EMAIL).get("company_id").getAsString());
  }

  /** The click area of the form's company field (the name input of the detail screen). */
  private static View companyRow(Activity main) {
    // Returns null while name_input is absent or hidden, which keeps await polling; the clickArea
    // inside the field is what takes the click.
    View field = main.findViewById(AppHost.id("name_input"));
    return field == null || !field.isShown() ? null : field.findViewById(AppHost.id("clickArea"));
  }
}
