/*
 * Opens the share box against a test server with a group, composes a post in several ways and
 * checks the post the server records. openBox sets the server and main fields, which later helpers
 * and send read; the other tests set both fields themselves first. The helpers open the format
 * panel, link editor, post settings and schedule sheet by tapping a control and waiting for the
 * fragment tagged with a class name or companion tag to be shown. send waits for publishing to be
 * enabled, taps it and returns the single recorded post as JSON text.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.altefen.link.AlteFenLinkFragment;
import app.bottomsheet.ContentBottomSheet;
import app.di.ColorRes;
import app.feed.postsettings.PostOptionFragment;
import app.feed.postsettings.SchedulePostFragment;
import app.feed.posttype2.FeedPostTypeFragment;
import app.feed12.ScheduledPostsFragment;

import com.google.android.material.card.MaterialCardView;
import com.google.gson.JsonObject;
import com.welleno.android.core.ui.DateTimeSelectorListItem;
import com.welleno.android.ui.feed.altefen.AlteFenFragment;
import com.welleno.android.ui.feed.altefen.editor.RichEditText;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * Writing a post in the share box: formatting and a mention, a link, a poll (each option counting down
 * its characters), and a schedule; the server gets each.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareBoxComposeTest {
  /**
   * Set by openBox or by the test itself; send and the assertions read posts from it.
   */
  private WorkplaceServer server;
  /**
   * The launched main activity; openScheduleSheet reads this field, so it must be set before that
   * call.
   */
  private Activity main;

  @Test
  public void boldWordAndMentionReachTheServer() throws Exception {
    server = ShareBoxTest.serveWithGroup();
    // addAccount returns the account's id, which the mention markup must carry.
    String dana = server.addAccount("dana@welleno.localhost", "secret-dana", "Dana Fox");
    JsonObject member = new JsonObject();
    member.addProperty("id", dana);
    member.addProperty("display_name", "Dana Fox");
    // Makes the account a group member so the mention list can offer it.
    server.addGroupMember("g-floor", member);
    CardHostTest.signIn();
    main = AppHost.launch();
    View box = ShareBoxTest.pickGroup(main, ShareBoxTest.openShareBox(main), "Floor team");

    EditText text = box.findViewById(AppHost.id("edit_text"));
    text.setText("Lunch with ");
    // Selects "Lunch", characters 0 to 5, so bold applies to that word only.
    text.setSelection(0, 5);
    View bar = openFormatPanel(main, box);
    AppHost.tap(main.getWindow().getDecorView(), bar.findViewById(AppHost.id("bold_button")));
    // Moves the caret to the end so the mention is typed after the existing text.
    text.setSelection(text.length());
    text.append("@Dan");
    View mentions = box.findViewById(AppHost.id("mention_area"));
    // The partial "@Dan" must bring the member into the mention area.
    AppHost.await("Dana among the mentions", () -> AppHost.text(mentions, "Dana Fox") != null);
    AppHost.row(AppHost.text(mentions, "Dana Fox")).performClick();
    String posted = send(server, box);
    // The selected word goes as **Lunch** and the mention as @[name](user:id).
    assertTrue(posted, posted.contains("**Lunch**") && posted.contains("@[Dana Fox](user:" + dana + ")"));
  }

  /** A size picked with the caret at the start of a line that ends in a space styles that line. */
  @Test
  public void sizeOnALineEndingInASpaceReachesTheServer() throws Exception {
    View box = openBox();

    EditText text = box.findViewById(AppHost.id("edit_text"));
    text.setText("Rota swaps ");
    // Caret at the start of a line whose text ends in a space, with nothing selected.
    text.setSelection(0);
    View bar = openFormatPanel(main, box);
    AppHost.tap(main.getWindow().getDecorView(), bar.findViewById(AppHost.id("compact_size_small_button")));
    String posted = send(server, box);
    // The size reaches the server as a heading marker before the line.
    assertTrue(posted, posted.contains("# Rota swaps"));
  }

  @Test
  public void linkOnSelectedWordsReachesTheServer() throws Exception {
    View box = openBox();
    View window = main.getWindow().getDecorView();

    // openLinkEditor has written "See the menu" and selected "menu".
    View editor = openLinkEditor(main, box);
    String tag = AlteFenLinkFragment.Companion.getTAG();
    EditText address = editor.findViewById(AppHost.id("search_input"));
    AppHost.tap(window, address);
    // The tap by position, not a focus call, must focus the address field.
    assertTrue("the address field is focused by the tap", address.isFocused());
    address.setText("https://welleno.localhost/menu");
    AppHost.tap(window, editor.findViewById(AppHost.id("save_button")));
    String shareBox = AlteFenFragment.Companion.getTAG_LEGACY();
    // The editor must close and the share box be shown again before sending.
    AppHost.await("the share box again", () -> AppHost.view(main, tag) == null
        && AppHost.view(main, shareBox) != null && AppHost.view(main, shareBox).isShown());
    String posted = send(server, AppHost.view(main, shareBox));
    // The selected word becomes the link text in markdown link form.
    assertTrue(posted, posted.contains("See the [menu](https://welleno.localhost/menu)"));
  }

  /** The link editor, rebuilt as after a rotation, still saves the link on the selected words. */
  @Test
  public void rebuiltLinkEditorSavesTheLink() throws Exception {
    View box = openBox();
    openLinkEditor(main, box);
    String tag = AlteFenLinkFragment.Companion.getTAG();
    // rebuild replaces the editor's fragment with a fresh instance and its view is used from here
    // on, as after a rotation.
    View editor = AppHost.rebuild(AppHost.fragment(main, tag), new AlteFenLinkFragment()).getView();
    ((EditText) editor.findViewById(AppHost.id("search_input"))).setText("https://welleno.localhost/menu");
    // A plain click on save, not a positioned tap.
    editor.findViewById(AppHost.id("save_button")).performClick();
    String shareBox = AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the share box again", () -> AppHost.view(main, shareBox) != null && AppHost.view(main, shareBox).isShown());
    String posted = send(server, AppHost.view(main, shareBox));
    assertTrue(posted, posted.contains("See the [menu](https://welleno.localhost/menu)"));
  }

  @Test
  public void pollOptionsReachTheServer() throws Exception {
    server = ShareBoxTest.serveWithGroup();
    // addPostType returns the type's id, used to find its page and expected in the posted JSON.
    String polls = server.addPostType("Polls", "#43A047", "POLL");
    CardHostTest.signIn();
    main = FeedTabsTest.openPage(polls);
    // pollPage is null until the type's page shows its share box row.
    AppHost.await("the poll page's share box row", () -> pollPage(main, polls) != null);
    AppHost.row(AppHost.text(pollPage(main, polls), "Share something with your team")).performClick();
    String tag = AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the share box", () -> AppHost.view(main, tag) != null);
    View box = ShareBoxTest.pickGroup(main, AppHost.view(main, tag), "Floor team");

    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText("Lunch on Friday?");
    // The options appear only once the post has text.
    AppHost.await("the poll's options", () -> box.findViewById(AppHost.id("options_layout")).isShown());
    ((EditText) box.findViewById(AppHost.id("option_row_1")).findViewById(AppHost.id("input"))).setText("Pizza");
    ((EditText) box.findViewById(AppHost.id("option_row_2")).findViewById(AppHost.id("input"))).setText("Salad");
    MaterialCardView first = box.findViewById(AppHost.id("option_row_1"));
    // The first option's title counts down its characters: with "Pizza" typed, five characters, it
    // reads 95.
    assertEquals("95", ((TextView) first.findViewById(AppHost.id("title"))).getText().toString());
    // The first option's card takes the warning counter colour.
    assertEquals(main.getColor(ColorRes.COUNTER_WARNING), first.getCardBackgroundColor().getDefaultColor());
    String posted = send(server, box);
    // The post must carry the type id and both options as JSON strings.
    assertTrue(posted, posted.contains(polls) && posted.contains("\"Pizza\"") && posted.contains("\"Salad\""));
  }

  /** A finger on the comments toggle's "No comments" side (its on area) in the post's settings; the post goes without comments. */
  @Test
  public void commentsTurnedOffByTheirToggleReachTheServer() throws Exception {
    View box = openBox();
    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText("Fire drill at noon");

    View options = openPostSettings(main, box);
    String settings = PostOptionFragment.class.getName();
    // A tap on the "No comments" text inside the second toggle, the toggle's on side.
    AppHost.tap(options.getRootView(), AppHost.text(options.findViewById(AppHost.id("secondToggle")), "No comments"));
    AppHost.tap(options.getRootView(), options.findViewById(AppHost.id("saveItem")));
    String tag = AlteFenFragment.Companion.getTAG_LEGACY();
    // Settings closed and the share box back before sending.
    AppHost.await("the share box again", () -> AppHost.view(main, settings) == null && AppHost.view(main, tag) != null);
    send(server, AppHost.view(main, tag));
    JsonObject posted = server.postedFeedEvents().get(0);
    // allow_comments must be false in the recorded post.
    assertEquals(posted.toString(), false, posted.get("allow_comments").getAsBoolean());
  }

  @Test
  public void scheduledPostReachesTheServerWithItsTime() throws Exception {
    View box = openBox();
    ((EditText) box.findViewById(AppHost.id("edit_text"))).setText("Stocktake tonight");

    View options = openPostSettings(main, box);
    String settings = PostOptionFragment.class.getName();
    openScheduleSheet(options);
    String sheet = SchedulePostFragment.class.getName();
    // The date card opens the date picker; three days on is picked in it and taken with OK.
    DateTime before = ((DateTimeSelectorListItem) AppHost.view(main, sheet).findViewById(AppHost.id("schedule_start")))
        .getCurrentDate();
    // The date card inside the start selector; its tap opens the date picker.
    View date = AppHost.view(main, sheet).findViewById(AppHost.id("schedule_start")).findViewById(AppHost.id("firstCard"));
    AppHost.tap(date.getRootView(), date);
    Fragment schedule = AppHost.fragment(main, sheet);
    // The picker is the schedule sheet's child fragment tagged "dialog"; the wait lasts until it
    // has a view.
    AppHost.await("the date picker", () -> schedule.getChildFragmentManager().findFragmentByTag("dialog") != null
        && schedule.getChildFragmentManager().findFragmentByTag("dialog").getView() != null);
    View picker = schedule.getChildFragmentManager().findFragmentByTag("dialog").getView();
    // Three days ahead by the UTC calendar. DatePicker months count from 0, so the month value is
    // lowered by one.
    LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(3);
    AppHost.find(picker, DatePicker.class).updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
    AppHost.tap(picker.getRootView(), AppHost.text(picker, "OK"));
    // The picked day keeps the time of day the start had.
    long start = before.withDate(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).getMillis();
    assertEquals(start, ((DateTimeSelectorListItem) AppHost.view(main, sheet).findViewById(AppHost.id("schedule_start")))
        .getCurrentDate().getMillis());
    // Back closes the schedule sheet and shows the post's settings again.
    main.onBackPressed();
    AppHost.await("the post's settings again", () -> AppHost.view(main, sheet) == null && AppHost.view(main, settings) != null
        && AppHost.view(main, settings).isShown());
    View again = AppHost.view(main, settings);
    AppHost.tap(again.getRootView(), again.findViewById(AppHost.id("saveItem")));
    String tag = AlteFenFragment.Companion.getTAG_LEGACY();
    AppHost.await("the share box again", () -> AppHost.view(main, settings) == null && AppHost.view(main, tag) != null);
    // Publishing a scheduled post brings the schedule sheet back, and its done action confirms the
    // send.
    AppHost.tap(main.getWindow().getDecorView(), AppHost.view(main, tag).findViewById(AppHost.id("publish_button")));
    AppHost.await("the schedule sheet to confirm", () -> AppHost.view(main, sheet) != null);
    ((Toolbar) AppHost.view(main, sheet).findViewById(AppHost.id("toolbar"))).getMenu()
        .performIdentifierAction(AppHost.id("action_done"), 0);

    AppHost.await("the post at the server", () -> server.postedFeedEvents().size() == 1);
    JsonObject posted = server.postedFeedEvents().get(0);
    // send_at is an ISO-8601 instant, compared in epoch milliseconds with the expected start.
    assertEquals(posted.toString(), start,
        Instant.parse(posted.getAsJsonObject("schedule").get("send_at").getAsString()).toEpochMilli());
    assertEquals("Stocktake tonight", posted.getAsJsonObject("compose").get("text").getAsString());

    // Not delivered to the feed: on the app's next start (its sync's has_scheduled_events) the
    // feed's Scheduled posts card lists it under its day.
    Activity next = AppHost.launch();
    FeedPostTypeFragment page = CardHostTest.feedTab(next, "Scheduled posts");
    // The scheduled post must not be on the feed page itself.
    assertNull(AppHost.text(page.getView(), "Stocktake tonight"));
    AppHost.row(AppHost.text(page.getView(), "Scheduled posts")).performClick();
    // The sheet's tag is built from the scheduled list fragment's class name.
    String list = ContentBottomSheet.Companion.tagFor(ScheduledPostsFragment.class.getName());
    // Waits for the fragment, its dialog, and the post's text in the sheet.
    AppHost.await("the post in the scheduled list", () -> AppHost.fragment(next, list) != null
        && ((DialogFragment) AppHost.fragment(next, list)).getDialog() != null
        && AppHost.text(ScheduledPostsTest.sheet(next, list), "Stocktake tonight") != null);
    View card = AppHost.row(AppHost.text(ScheduledPostsTest.sheet(next, list), "Stocktake tonight"));
    // The card's day number is the start's day of month in UTC.
    assertEquals(String.valueOf(Instant.ofEpochMilli(start).atZone(ZoneOffset.UTC).getDayOfMonth()),
        ((TextView) card.findViewById(AppHost.id("dateDay"))).getText().toString());
  }

  /** The schedule sheet opens on a valid start, half an hour on, and its cards show the start's date and time. */
  @Test
  public void scheduleSheetShowsTheStartsDateAndTime() throws Exception {
    View box = openBox();
    // Opens the post's settings, then the schedule sheet, and takes its start selector.
    View start = openScheduleSheet(openPostSettings(main, box)).findViewById(AppHost.id("schedule_start"));
    // Both the date text and the time text must be shown and non-empty.
    for (String label : new String[] {"firstText", "secondText"}) {
      TextView text = start.findViewById(AppHost.id(label));
      assertTrue(label + " shows the start", text.isShown() && text.getText().length() > 0);
    }
  }

  /** Serves the group, signs in, launches the app and opens the share box with the group picked; returns the box. */
  private View openBox() throws Exception {
    server = ShareBoxTest.serveWithGroup();
    CardHostTest.signIn();
    main = AppHost.launch();
    // Picks the group in the opened share box and returns the box's view.
    return ShareBoxTest.pickGroup(main, ShareBoxTest.openShareBox(main), "Floor team");
  }

  /** Writes "See the menu", selects "menu" and opens the link editor from the large format panel; returns its view. */
  private static View openLinkEditor(Activity main, View box) {
    View window = main.getWindow().getDecorView();
    RichEditText text = box.findViewById(AppHost.id("edit_text"));
    text.setText("See the menu");
    // Characters 8 to 12 are "menu" in "See the menu".
    text.setSelection(8, 12);
    View panel = openFormatPanel(main, box);
    // The more button opens the large panel from the small one.
    AppHost.tap(window, panel.findViewById(AppHost.id("compact_more_button")));
    View large = box.findViewById(AppHost.id("editor_panel_large"));
    // In the large panel the link button has the id underline_button; the tap waits until it is
    // shown.
    AppHost.await("the large panel's link button", () -> large.findViewById(AppHost.id("underline_button")).isShown());
    AppHost.tap(window, large.findViewById(AppHost.id("underline_button")));
    String tag = AlteFenLinkFragment.Companion.getTAG();
    AppHost.await("the link editor", () -> AppHost.view(main, tag) != null && AppHost.view(main, tag).isShown());
    return AppHost.view(main, tag);
  }

  /** Opens the small formatting panel with a finger on the format button; checks it stays open once the main loop has idled. */
  private static View openFormatPanel(Activity main, View box) {
    // The format panel opens from the box's control with the id user_avatar.
    AppHost.tap(main.getWindow().getDecorView(), box.findViewById(AppHost.id("user_avatar")));
    // Advances the main looper one second so delayed work runs; the panel must still be shown
    // after it, not only briefly.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    View bar = box.findViewById(AppHost.id("editor_panel_small"));
    assertTrue("the formatting panel stays open", bar.isShown());
    return bar;
  }

  /** Opens the post's settings with a finger on the share box's settings control; returns their shown view. */
  private static View openPostSettings(Activity main, View box) {
    // The settings open from the box's control with the id schedule_dropdown.
    AppHost.tap(main.getWindow().getDecorView(), box.findViewById(AppHost.id("schedule_dropdown")));
    String settings = PostOptionFragment.class.getName();
    AppHost.await("the post's settings", () -> AppHost.view(main, settings) != null && AppHost.view(main, settings).isShown());
    return AppHost.view(main, settings);
  }

  /** Opens the schedule sheet from the post's settings with a finger on its row; returns the sheet's shown view. */
  private View openScheduleSheet(View options) {
    // Waits for the row's label, then taps lastItem, the row's id.
    AppHost.await("the schedule row", () -> AppHost.text(options, "Schedule post") != null);
    AppHost.tap(options.getRootView(), options.findViewById(AppHost.id("lastItem")));
    String sheet = SchedulePostFragment.class.getName();
    AppHost.await("the schedule sheet", () -> AppHost.view(main, sheet) != null && AppHost.view(main, sheet).isShown());
    return AppHost.view(main, sheet);
  }

  /** Sends the post once sending is enabled; returns the post as the server got it. */
  private static String send(WorkplaceServer server, View box) {
    AppHost.await("sending enabled", () -> box.findViewById(AppHost.id("publish_button")).isEnabled());
    AppHost.tap(box.getRootView(), box.findViewById(AppHost.id("publish_button")));
    // Waits until exactly one post is recorded at the server.
    AppHost.await("the post at the server", () -> server.postedFeedEvents().size() == 1);
    // The whole JSON text, which assertions search and print on failure.
    return server.postedFeedEvents().get(0).toString();
  }

  /** The shown view of the poll type's feed page, once it shows its share box row; else null. */
  private static View pollPage(Activity main, String polls) {
    // FeedTabsTest.pages picks the feed pages from the fragments; each is cast to the feed page
    // type.
    for (Fragment page : FeedTabsTest.pages(((FragmentActivity) main).getSupportFragmentManager().getFragments())) {
      app.feed.posttype2.FeedPostTypeFragment feed = (app.feed.posttype2.FeedPostTypeFragment) page;
      // Matches a page whose query's post type ids equal the poll type's id and that shows the
      // share box prompt; pages with no state are skipped.
      if (feed.getPageState() != null && polls.equals(feed.getPageState().getFeedQuery().getPostTypeIds())
          && AppHost.text(page.getView(), "Share something with your team") != null) return page.getView();
    }
    // No matching page yet, so the caller's wait goes on.
    return null;
  }
}
