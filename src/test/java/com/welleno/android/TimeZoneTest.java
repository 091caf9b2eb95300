package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welleno.android.core.ui.GenericListItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The do-not-disturb schedule's time-zone row lists the zones; the one tapped is saved. */
@RunWith(RobolectricTestRunner.class)
public class TimeZoneTest {
  @Test
  public void pickedTimeZoneIsSaved() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addDoNotDisturb(AppHost.EMAIL, "22:00:00", "07:00:00");
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    AppHost.openSettings(main);
    AppHost.await("the do-not-disturb row", () -> AppHost.text(decor, "Do not disturb") != null);

    main.findViewById(AppHost.id("item6")).performClick();
    AppHost.await("the schedule", () -> {
      View row = main.findViewById(AppHost.id("listItem"));
      return row != null && row.isShown() && row.isEnabled();
    });
    main.findViewById(AppHost.id("listItem")).performClick();
    AppHost.await("the zones' search", () -> main.findViewById(AppHost.id("searchField")) != null);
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
}
