/*
 * Drives the edit-my-profile form on a local test server: openEditProfile switches the bottom
 * navigation to the directory tab, taps Contacts and opens the own-profile callout; the pronoun
 * row (notes_input) opens the pronoun picker and the line manager row (department_input) opens the
 * manager picker. After Save, each test reads the profile the server stored and compares it with
 * the id the server returned when the pronoun or account was added. The view helpers return null
 * while a view is missing or hidden, so the await conditions that use them keep polling instead of
 * failing.
 */
package com.welleno.android;

import static com.welleno.android.AppHost.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import account.profile.EditProfileFragment;
import app.hilt.view.ChoosePronounFragment;
import app.ui.viewers.ChooseManagerFragment;

import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * Edit my profile's pronoun row opens the pronoun picker and its line manager row the manager
 * picker; what is picked is saved with the profile, with no error.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfilePickersTest {
  /**
   * Two pronouns are offered; only the id returned for they/them is kept to compare against.
   */
  @Test
  public void pickedPronounIsSaved() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_USER_PRONOUNS");
    server.addPronoun("she/her");
    String they = server.addPronoun("they/them");
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = openEditProfile();
    View decor = main.getWindow().getDecorView();
    // Waits for she/her to be listed as well, so the pronoun list has loaded before the tap.
    pickPronoun(main, "they/them", "she/her");
    AppHost.tap(decor, saveButton(main));
    AppHost.await("the saved profile", () -> server.profileOf(AppHost.EMAIL).has("pronouns"));
    // The server stores the pronoun's id, not its label.
    assertEquals(they, server.profileOf(AppHost.EMAIL).get("pronouns").getAsString());
    // The answer, with the pronoun as the app reads it, is taken as saved: no error follows.
    AppHost.await("the save's answer", () -> !main.findViewById(AppHost.id("progress_bar")).isShown());
    assertNull(AppHost.text(decor, "Your profile could not be saved"));
  }

  @Test
  public void pickedManagerIsSaved() throws Exception {
    // No feature flag is needed for the manager row, so the plain sign-in is used.
    WorkplaceServer server = AppHost.signIn();
    String rosa = server.addAccount("rosa@example.com", "secret-rosa-1", "Rosa Mendes");
    server.addAccount("tom@example.com", "secret-tom-1", "Tom Okafor");
    Activity main = openEditProfile();
    View decor = main.getWindow().getDecorView();
    // The line manager row is the field with the id department_input.
    AppHost.await("the line manager row", () -> clickArea(main, "department_input") != null
        && clickArea(main, "department_input").hasOnClickListeners());

    clickArea(main, "department_input").performClick();
    String picker = ChooseManagerFragment.Companion.getFragmentTag();
    AppHost.await("the manager picker", () -> pickerView(main, picker) != null
        && pickerView(main, picker).findViewById(AppHost.id("search_view")) != null);
    // The organisation's people are searched by name.
    ((SearchView) pickerView(main, picker).findViewById(AppHost.id("search_view"))).setQuery("Rosa", false);
    AppHost.await("Rosa in the results", () -> AppHost.text(pickerView(main, picker), "Rosa Mendes") != null);
    // The search narrows the results: the second account added is not listed.
    assertNull(AppHost.text(pickerView(main, picker), "Tom Okafor"));
    AppHost.tap(decor, AppHost.text(pickerView(main, picker), "Rosa Mendes"));

    // The picker has closed and the form shows the chosen name with its save button before Save is
    // tapped.
    AppHost.await("the profile with the manager", () -> fragment(main, picker) == null
        && saveButton(main) != null && saveButton(main).isShown() && AppHost.text(decor, "Rosa Mendes") != null);
    AppHost.tap(decor, saveButton(main));
    AppHost.await("the saved profile", () -> server.profileOf(AppHost.EMAIL).has("manager_id"));
    // manager_id holds the id addAccount returned for the chosen account.
    assertEquals(rosa, server.profileOf(AppHost.EMAIL).get("manager_id").getAsString());
  }

  @Test
  public void cancelledPronounIsDropped() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_USER_PRONOUNS");
    server.addPronoun("they/them");
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c
        .loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    Activity main = openEditProfile();
    View decor = main.getWindow().getDecorView();
    pickPronoun(main, "they/them");

    // Cancel leaves the profile unsaved; opened again, the form shows the account's pronoun.
    String editor = EditProfileFragment.Companion.getTAG();
    // The back button leaves the form without saving what was picked.
    AppHost.view(main, editor).findViewById(AppHost.id("back_button")).performClick();
    // Waits until the editor fragment is gone and the callout is clickable again, so the form can
    // be reopened.
    AppHost.await("the own profile's edit callout", () -> {
      View callout = main.findViewById(AppHost.id("yourProfileCallout"));
      return fragment(main, editor) == null && callout != null && callout.isShown() && callout.hasOnClickListeners();
    });
    main.findViewById(AppHost.id("yourProfileCallout")).performClick();
    AppHost.await("the pronoun row again", () -> clickArea(main, "notes_input") != null
        && clickArea(main, "notes_input").hasOnClickListeners());
    // The account never had a pronoun saved, so the reopened form shows none.
    assertNull(AppHost.text(decor, "they/them"));
  }

  /** Picks the pronoun from the profile's pronoun row, once the others listed show too; waits for the profile with it. */
  private static void pickPronoun(Activity main, String pronoun, String... alsoListed) {
    // Picks by tapping the pronoun's label, then waits until the picker fragment is gone and the
    // form shows the label next to its save button.
    View decor = main.getWindow().getDecorView();
    AppHost.await("the pronoun row", () -> clickArea(main, "notes_input") != null
        && clickArea(main, "notes_input").hasOnClickListeners());

    clickArea(main, "notes_input").performClick();
    // alsoListed may be empty, in which case allMatch is true and only the picked pronoun is
    // awaited.
    AppHost.await("the pronouns", () -> AppHost.text(decor, pronoun) != null
        && java.util.Arrays.stream(alsoListed).allMatch(other -> AppHost.text(decor, other) != null));
    AppHost.tap(decor, AppHost.text(decor, pronoun));

    String pronounPicker = ChoosePronounFragment.Companion.getTAG();
    AppHost.await("the profile with the pronoun", () -> fragment(main, pronounPicker) == null
        && saveButton(main) != null && saveButton(main).isShown() && AppHost.text(decor, pronoun) != null);
  }

  /** Opens edit my profile from the contacts tab's own profile callout. */
  private static Activity openEditProfile() {
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    // Waits for the Contacts label and then taps it.
    AppHost.await("the contacts tab", () -> AppHost.text(decor, "Contacts") != null);
    AppHost.tap(decor, AppHost.text(decor, "Contacts"));
    // The callout is awaited until it is shown and has a click listener, as performClick needs.
    AppHost.await("the own profile's edit callout", () -> {
      View callout = main.findViewById(AppHost.id("yourProfileCallout"));
      return callout != null && callout.isShown() && callout.hasOnClickListeners();
    });
    main.findViewById(AppHost.id("yourProfileCallout")).performClick();
    return main;
  }


  /** The view of the fragment with this tag, or null while it has none. */
  private static View pickerView(Activity main, String tag) {
    // A fragment found by its tag may not have created its view yet, so null covers both cases.
    Fragment fragment = fragment(main, tag);
    return fragment == null ? null : fragment.getView();
  }

  private static View saveButton(Activity main) {
    // Null while the form's save button is not in the activity.
    return main.findViewById(AppHost.id("save_button"));
  }

  /** The click area of one of the form's fields. */
  private static View clickArea(Activity main, String field) {
    // Null when the field is absent or hidden; otherwise the clickArea view inside that field,
    // which holds the row's click listener.
    View view = main.findViewById(AppHost.id(field));
    return view == null || !view.isShown() ? null : view.findViewById(AppHost.id("clickArea"));
  }
}
