package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.welleno.android.core.ui.GenericListItemView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.WorkplaceServer;
import timezone.TimeZoneFragment;

/**
 * The do-not-disturb schedule's time-zone row lists the zones; the one tapped is saved. Its From and
 * To chips open a time picker; the hours picked are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneTest {
  @Test
  public void pickedTimeZoneIsSaved() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addDoNotDisturb(AppHost.EMAIL, "22:00:00", "07:00:00");
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    openZones(main);
    AppHost.scrollTo(main.findViewById(AppHost.id("searchField")), "Europe/London");
    assertTrue(AppHost.visibleTexts(main).toString(), AppHost.visibleTexts(main).contains("Asia/Tokyo"));

    ((EditText) main.findViewById(AppHost.id("searchField"))).setText("paris");
    AppHost.await("the search", () -> AppHost.text(decor, "Europe/Paris") != null && AppHost.text(decor, "Asia/Tokyo") == null);
    TextView paris = AppHost.text(decor, "Europe/Paris");
    View row = paris;
    while (!(row instanceof GenericListItemView)) row = (View) row.getParent();
    row.performClick();

    AppHost.await("the saved time zone", () -> server.presenceOf(AppHost.EMAIL).has("timezone"));
    assertEquals("Europe/Paris", server.presenceOf(AppHost.EMAIL).get("timezone").getAsString());
  }

  /** The zone tapped is still marked once the system rebuilds the list, as after a rotation. */
  @Test
  public void rebuiltListMarksThePickedZone() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addDoNotDisturb(AppHost.EMAIL, "22:00:00", "07:00:00");
    Activity main = AppHost.launch();
    openZones(main);
    ((EditText) main.findViewById(AppHost.id("searchField"))).setText("paris");
    AppHost.await("Europe/Paris listed", () -> zoneRow(main, "Europe/Paris") != null);
    zoneRow(main, "Europe/Paris").performClick();
    AppHost.await("Europe/Paris marked", () -> marked(main, "Europe/Paris"));

    AppHost.rebuild(zones(((FragmentActivity) main).getSupportFragmentManager().getFragments()), new TimeZoneFragment());
    ((EditText) main.findViewById(AppHost.id("searchField"))).setText("paris");
    AppHost.await("Europe/Paris marked on the rebuilt list", () -> marked(main, "Europe/Paris"));
  }

  /** With no hours saved, do-not-disturb turned on and From and To picked by finger: the server holds the window. */
  @Test
  public void hoursPickedFromTheChipsAreSaved() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    openSchedule(main);
    awaitDoNotDisturbOffShown(main);

    AppHost.tap(decor, main.findViewById(AppHost.id("toggle")));
    AppHost.await("do-not-disturb on", () -> main.findViewById(AppHost.id("firstChip")).isEnabled());
    pickTime(main, "firstChip", 22, 0);
    pickTime(main, "secondChip", 7, 30);

    AppHost.await("the window at the server", () -> server.doNotDisturbsOf(AppHost.EMAIL).size() == 1);
    JsonObject window = server.doNotDisturbsOf(AppHost.EMAIL).get(0);
    // The picker sets hours and minutes; the seconds are the clock's.
    assertTrue(window.toString(), window.get("start_time").getAsString().startsWith("22:00:"));
    assertTrue(window.toString(), window.get("end_time").getAsString().startsWith("07:30:"));
  }

  /** With do-not-disturb off, the To chip is disabled like the From chip: no hours can be picked. */
  @Test
  public void chipsAreDisabledWhileDoNotDisturbIsOff() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    openSchedule(main);
    awaitDoNotDisturbOffShown(main);

    assertFalse(main.findViewById(AppHost.id("firstChip")).isEnabled());
    assertFalse(main.findViewById(AppHost.id("secondChip")).isEnabled());
  }

  /** The switch shows the inverse of do-not-disturb, so it is checked once an account with it off is shown. */
  private static void awaitDoNotDisturbOffShown(Activity main) {
    AppHost.await("the account shown", () -> ((CompoundButton) main.findViewById(AppHost.id("toggle"))).isChecked());
  }

  /** Opens the time zones from the do-not-disturb schedule's zone row and waits for their search. */
  private static void openZones(Activity main) {
    openSchedule(main);
    AppHost.await("the schedule", () -> {
      View row = main.findViewById(AppHost.id("listItem"));
      return row != null && row.isShown() && row.isEnabled();
    });
    main.findViewById(AppHost.id("listItem")).performClick();
    AppHost.await("the zones' search", () -> main.findViewById(AppHost.id("searchField")) != null);
  }

  /** The shown row of this zone, or null. */
  private static GenericListItemView zoneRow(Activity main, String zone) {
    View row = AppHost.text(main.getWindow().getDecorView(), zone);
    while (row != null && !(row instanceof GenericListItemView)) row = (View) row.getParent();
    return (GenericListItemView) row;
  }

  /** Whether the zone's row is shown with its radio checked. */
  private static boolean marked(Activity main, String zone) {
    GenericListItemView row = zoneRow(main, zone);
    return row != null && AppHost.find(row, RadioButton.class) != null && AppHost.find(row, RadioButton.class).isChecked();
  }

  /** The shown time zone list among these fragments, at any depth, or null. */
  private static Fragment zones(List<Fragment> fragments) {
    for (Fragment fragment : fragments) {
      if (fragment instanceof TimeZoneFragment && fragment.getView() != null) return fragment;
      Fragment child = fragment.isAdded() ? zones(fragment.getChildFragmentManager().getFragments()) : null;
      if (child != null) return child;
    }
    return null;
  }

  /** Opens the do-not-disturb schedule from the settings and waits for its switch. */
  private static void openSchedule(Activity main) {
    View decor = main.getWindow().getDecorView();
    AppHost.openSettings(main);
    AppHost.await("the do-not-disturb row", () -> AppHost.text(decor, "Do not disturb") != null);
    main.findViewById(AppHost.id("item6")).performClick();
    AppHost.await("the schedule's switch", () -> main.findViewById(AppHost.id("toggle")) != null
        && main.findViewById(AppHost.id("toggle")).isShown());
  }

  /** Taps the chip, sets the picker that opens to this time and taps its OK. */
  private static void pickTime(Activity main, String chip, int hour, int minute) {
    Dialog before = ShadowDialog.getLatestDialog();
    AppHost.tap(main.getWindow().getDecorView(), main.findViewById(AppHost.id(chip)));
    AppHost.await("the time picker of " + chip, () -> ShadowDialog.getLatestDialog() != before
        && ShadowDialog.getLatestDialog().isShowing());
    View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    AppHost.find(picker, TimePicker.class).setHour(hour);
    AppHost.find(picker, TimePicker.class).setMinute(minute);
    AppHost.tap(picker, AppHost.text(picker, "OK"));
    AppHost.await("the time picker closed", () -> !ShadowDialog.getLatestDialog().isShowing());
  }
}
