/*
 * A Robolectric test that signs in, opens settings, then the account switcher through the item9
 * row, and taps Add account. It checks that LoginHostActivity is started while the main activity
 * stays open. It then builds that activity from the recorded intent and waits for its
 * add-an-account heading.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.welleno.android.ui.login.LoginHostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The account switcher's add account row opens sign-in in its adding-an-account mode, over the
 * signed-in account.
 */
@RunWith(RobolectricTestRunner.class)
public class AddAccountTest {
  @Test
  public void addAccountOpensSignInToAddAnother() throws Exception {
    AppHost.signIn();
    Activity main = AppHost.launch();
    AppHost.openSettings(main);
    // Settings rows show up asynchronously, so item9 is clicked only once the Switch account text
    // is visible.
    AppHost.await("settings", () -> AppHost.visibleTexts(main).contains("Switch account"));
    main.findViewById(AppHost.id("item9")).performClick();
    AppHost.await("the account switcher", () -> AppHost.visibleTexts(main).contains("Add account"));

    View decor = main.getWindow().getDecorView();
    AppHost.tap(decor, AppHost.text(decor, "Add account"));
    // Robolectric records the started intent without launching it, so the test builds the sign-in
    // activity itself below.
    Intent next = shadowOf(main.getApplication()).getNextStartedActivity();
    assertNotNull(next);
    assertEquals(LoginHostActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(!main.isFinishing());

    Activity signIn = Robolectric.buildActivity(LoginHostActivity.class, next).setup().get();
    // Only the start of the heading is matched, so any text after the prefix passes.
    AppHost.await("the add account sign-in", () -> AppHost.visibleTexts(signIn).stream()
        .anyMatch(text -> text.startsWith("Add an account to")));
  }
}
