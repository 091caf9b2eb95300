/*
 * Serves two supported languages, signs in through the DataManager and opens the language list
 * from the toolbar's account_profile menu item. The test checks that the list was fetched from the
 * server and picks French. It then waits for the DataManager's translation language to become fr
 * and for the list fragment to be removed.
 */
package com.welleno.android;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Toolbar;

import com.welleno.android.core.data.DataManager;
import com.welleno.android.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * The preferences' language row opens the list of languages the server translates into; choosing
 * one makes it the language posts and comments are translated into, and closes the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ContentLanguageTest {
  @Test
  public void choosingALanguageKeepsItForTranslations() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addSupportedLanguage("fr");
    server.addSupportedLanguage("de");
    DataManager app = ((BlinkApplication) RuntimeEnvironment.getApplication()).c;
    app.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
    MainActivity main = (MainActivity) AppHost.launch();

    AppHost.await("the home toolbar", () -> AppHost.find(main.getWindow().getDecorView(), Toolbar.class) != null);
    Toolbar toolbar = AppHost.find(main.getWindow().getDecorView(), Toolbar.class);
    // Fires the menu item directly; performIdentifierAction returns true only when an item with
    // that id exists and its action was performed.
    assertTrue(toolbar.getMenu().performIdentifierAction(AppHost.id("account_profile"), 0));
    AppHost.await("the language row", () -> AppHost.text(main.getWindow().getDecorView(), "Language") != null);
    // The label's text view may hold no listener, so clickable climbs to the view that does.
    clickable(AppHost.text(main.getWindow().getDecorView(), "Language")).performClick();

    AppHost.await("the server's languages", () -> AppHost.text(main.getWindow().getDecorView(), "French") != null
        && AppHost.text(main.getWindow().getDecorView(), "Deutsch") != null);
    // Checks that the entries came with a request to the server's supported-languages path.
    assertTrue(server.requests().contains("GET /translate/supported-languages"));
    clickable(AppHost.text(main.getWindow().getDecorView(), "French")).performClick();

    AppHost.await("French kept for translations", () -> "fr".equals(app.getTranslationLanguage()));
    // The list counts as closed once no fragment holds the tag the ContentLanguageFragment
    // companion gives.
    AppHost.await("the list closed", () -> main.getSupportFragmentManager().findFragmentByTag(
        contentlanguage.ContentLanguageFragment.Companion.getTAG()) == null);
  }

  /** The first view from this one up that handles clicks. */
  private static View clickable(View view) {
    View at = view;
    while (at != null && !at.hasOnClickListeners()) at = at.getParent() instanceof View ? (View) at.getParent() : null;
    // Fails with the starting view in the message when no ancestor handles clicks.
    assertTrue("nothing clickable around " + view, at != null);
    return at;
  }
}
