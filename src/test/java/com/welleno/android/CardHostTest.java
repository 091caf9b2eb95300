package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.feed.posttype2.FeedPostTypeFragment;

import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.feed.CardClickAction;
import com.welleno.android.core.data.model.ui.feed.FeedListItem;
import com.welleno.android.core.data.model.ui.feed.Reaction;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.core.ui.image.LightGreyStyle;
import com.welleno.android.ui.main.MainActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import server.WorkplaceServer;

/**
 * The feed tab's cards hand their clicks to the tab's card host. The card's footer and menu button
 * are Compose content, which the ComposeView stand-in holds without drawing, so each test sends the
 * click the button sends into the card's click relay; the menus and screens it opens are views.
 */
@RunWith(RobolectricTestRunner.class)
public class CardHostTest {
  /** A post of the feed tab's one post type, to a group, with its text and these fields. */
  static String post(WorkplaceServer server, String text, String fields) {
    return post(server, text, fields, "");
  }

  /** As above, its text section with these fields too. */
  static String post(WorkplaceServer server, String text, String fields, String sectionFields) {
    String type = server.addPostType("Announcements");
    return server.addFeedEvent(JsonParser.parseString("{\"event_type\":\"post\",\"post_type_id\":\"" + type + "\","
        + "\"post_type\":{\"id\":\"" + type + "\",\"organisation_id\":\"" + server.organisationId() + "\",\"category\":\"POST\","
        + "\"name\":\"Announcements\",\"icon\":\"\",\"color\":\"#546E7A\",\"is_default\":true,\"display_index\":0,\"can_post\":true},"
        + "\"recipients\":[\"g-1\"],\"creator_id\":\"u-2\",\"is_deleted\":false,\"conversation_id\":\""
        + server.addConversation(JsonParser.parseString("{\"subject\":\"Comments\"}").getAsJsonObject()) + "\"," + fields
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"" + text + "\\\"" + sectionFields + "}]}\"}")
        .getAsJsonObject());
  }

  /** Signs in once the server holds the feed's post types, which the sign-in's sync takes. */
  static void signIn() {
    ((BlinkApplication) RuntimeEnvironment.getApplication()).c.loginWithPassword(AppHost.EMAIL, AppHost.PASSWORD).blockingLast();
  }

  /** Opens the feed tab and waits for its page to show the post with this text. */
  static FeedPostTypeFragment feedTab(Activity main, String text) {
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("feedTab"));
    FeedPostTypeFragment[] page = new FeedPostTypeFragment[1];
    AppHost.await("the post on the feed tab", () -> {
      page[0] = page(((FragmentActivity) main).getSupportFragmentManager().getFragments());
      return page[0] != null && AppHost.text(page[0].getView(), text) != null;
    });
    return page[0];
  }

  /** The post with this id as the page's card holds it. */
  static FeedEventModel card(FeedPostTypeFragment page, String eventId) {
    int position = position(page, eventId);
    if (position < 0) throw new AssertionError("No card for " + eventId);
    return ((FeedListItem.FeedEvent) page.getFeedAdapter().getItems().get(position)).getEvent();
  }

  /** Sends a click as the card's button sends it. */
  static void click(FeedPostTypeFragment page, CardClickAction click) {
    page.getRelays().getCardClickRelay().accept(click);
  }

  @Test
  public void reactToPostAndSeeWhoReacted() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String post = post(server, "Summer party on Friday", "");
    signIn();
    server.addFeedReaction(post, server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera"), "love");
    Activity main = AppHost.launch();
    View decor = main.getWindow().getDecorView();
    FeedPostTypeFragment page = feedTab(main, "Summer party on Friday");

    click(page, new CardClickAction.FeedCardClick.ReactionAction(post, Reaction.Like.INSTANCE));
    AppHost.await("the like at the server", () -> "like".equals(server.reactionTo(post)));

    click(page, new CardClickAction.FeedCardClick.OpenLikes(post));
    AppHost.await("who reacted, this account among them",
        () -> AppHost.text(decor, "Sam Rivera") != null && AppHost.text(decor, AppHost.NAME) != null);
  }

  /**
   * The card menu's options reach the server: archive, stop following (the option shown while
   * following), report (the group option asks first) and moderate (asks, then deletes).
   */
  @Test
  public void cardMenuArchivesUnfollowsReportsAndDeletes() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addOrganisationPermission("CAN_MODERATE_FEED");
    String post = post(server, "Parking closed", "\"is_archivable\":true,\"follow_status\":\"followed\",");
    signIn();
    Activity main = AppHost.launch();
    FeedPostTypeFragment page = feedTab(main, "Parking closed");
    FeedEventModel card = card(page, post);

    choose(main, page, card, "Archive post");
    AppHost.await("the post archived", () -> Boolean.TRUE.equals(server.isArchived(post)));

    choose(main, page, card, "Following");
    AppHost.await("the post unfollowed", () -> "unfollowed".equals(server.followStatusOf(post)));

    choose(main, page, card, "Message the group");
    confirm(main, "Report");
    AppHost.await("the post's report", () -> !server.reportsOf(post).isEmpty());

    choose(main, page, card, "Moderate post");
    confirm(main, "Delete");
    AppHost.await("the post deleted", () -> server.requests().contains("DELETE /feed/events/" + post));
  }

  /**
   * A post shows as a preview while it is sent, and its card can't be swiped to archive; once sent,
   * the card that showed the preview is bound to it again and can be. So for an image-first post.
   */
  @Test
  public void sentPostsCardSwipesToArchiveOnceNotAPreview() throws Exception {
    WorkplaceServer server = AppHost.serve();
    String post = post(server, "Parking closed", "\"is_archivable\":true,");
    String photo = post(server, "Team photo", "\"is_archivable\":true,\"is_image_first\":true,");
    signIn();
    Activity main = AppHost.launch();
    FeedPostTypeFragment page = feedTab(main, "Parking closed");
    AppHost.await("the image-first post on the feed tab", () -> position(page, photo) >= 0);

    for (String id : new String[] {post, photo}) {
      app.feed.posttype2.PostTypeFeedAssembler adapter = page.getFeedAdapter();
      int position = position(page, id);
      androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
          adapter.onCreateViewHolder(new android.widget.FrameLayout(main), adapter.getItemViewType(position));
      assertEquals(id.equals(photo), holder instanceof app.feed11.ImageFirstFeedCardDelegate.ImageFirstFeedCardViewHolder);
      card(page, id).setPreview(true);
      adapter.onBindViewHolder(holder, position);
      org.junit.Assert.assertFalse(id, swipeToArchive(holder));
      card(page, id).setPreview(false);
      adapter.onBindViewHolder(holder, position);
      org.junit.Assert.assertTrue(id, swipeToArchive(holder));
    }
  }

  /** The position of the post with this id among the page's items, or -1. */
  private static int position(FeedPostTypeFragment page, String eventId) {
    List<?> items = page.getFeedAdapter().getItems();
    for (int i = 0; i < items.size(); i++) {
      if (items.get(i) instanceof FeedListItem.FeedEvent && ((FeedListItem.FeedEvent) items.get(i)).getEvent() != null
          && eventId.equals(((FeedListItem.FeedEvent) items.get(i)).getEvent().getEventId())) return i;
    }
    return -1;
  }

  /** Whether the card this holder shows can be swiped to archive. */
  private static boolean swipeToArchive(androidx.recyclerview.widget.RecyclerView.ViewHolder holder) {
    return holder instanceof app.feed11.ImageFirstFeedCardDelegate.ImageFirstFeedCardViewHolder
        ? ((app.feed11.ImageFirstFeedCardDelegate.ImageFirstFeedCardViewHolder) holder).getActionable()
        : ((app.feed11.FeedEventDelegate.FeedEventViewHolder) holder).getActionable();
  }

  /** The card's translate button shows the post in the reader's language, as the server words it. */
  @Test
  public void translatePost() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addFeatureFlag("ENABLE_ON_DEMAND_TRANSLATION");
    server.addTranslation("Cantine fermee lundi", "en", "Canteen closed on Monday");
    String post = post(server, "Cantine fermee lundi", "", ",\\\"detected_language\\\":\\\"fr\\\",\\\"hash\\\":\\\"h1\\\"");
    signIn();
    Activity main = AppHost.launch();
    FeedPostTypeFragment page = feedTab(main, "Cantine fermee lundi");

    // The button sets its click once the stored translation state of the post's text arrives, and
    // none is stored before a first translation, so the test sends the click the button sends.
    FeedEventModel card = card(page, post);
    click(page, new CardClickAction.FeedCardClick.Translate(card, new com.welleno.android.core.data.model.ui.translation
        .TranslateUiRequest.FeedEvent(card.getEventId(), "Cantine fermee lundi", "h1", "fr", false)));
    AppHost.await("the translation on the card", () -> AppHost.text(page.getView(), "Canteen closed on Monday") != null);
  }

  /** A card photo's loading placeholder stops pulsing once the photo takes its place. */
  @Test
  public void replacedPlaceholderStopsPulsing() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    ImageView photo = new ImageView(activity);
    activity.setContentView(photo);
    LightGreyStyle placeholder = new LightGreyStyle();
    photo.setImageDrawable(placeholder);
    photo.setImageDrawable(new ColorDrawable(Color.GRAY));
    int[] redraws = {0};
    placeholder.setCallback(new Drawable.Callback() {
      @Override public void invalidateDrawable(Drawable who) { redraws[0]++; }
      @Override public void scheduleDrawable(Drawable who, Runnable what, long when) {}
      @Override public void unscheduleDrawable(Drawable who, Runnable what) {}
    });
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    assertEquals(0, redraws[0]);
  }

  /** Opens the card's menu as its menu button does and taps the option with this label. */
  static void choose(Activity main, FeedPostTypeFragment page, FeedEventModel card, String label) {
    click(page, new CardClickAction.FeedCardClick.OpenMenu(card, true));
    View[] option = new View[1];
    AppHost.await("the menu's " + label, () -> {
      Fragment sheet = AppHost.fragment(main, "app.feed.menu.FeedEventMenuSheet");
      option[0] = sheet == null || sheet.getView() == null ? null : AppHost.text(sheet.getView(), label);
      return option[0] != null;
    });
    View item = option[0];
    while (!(item instanceof com.welleno.android.core.ui.GenericListItemView)) item = (View) item.getParent();
    item.performClick();
    AppHost.await("the menu closed", () -> AppHost.fragment(main, "app.feed.menu.FeedEventMenuSheet") == null);
  }

  /** Taps the dialog's button with this label. */
  static void confirm(Activity main, String label) {
    android.widget.Button[] button = new android.widget.Button[1];
    AppHost.await("the dialog's " + label, () -> {
      android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
      if (dialog == null || !dialog.isShowing()) return false;
      View found = AppHost.text(dialog.getWindow().getDecorView(), label);
      button[0] = found instanceof android.widget.Button ? (android.widget.Button) found : null;
      return button[0] != null;
    });
    button[0].performClick();
  }

  /** The feed tab's post-type page, among these fragments or their children. */
  static FeedPostTypeFragment page(List<Fragment> fragments) {
    for (Fragment fragment : fragments) {
      if (fragment instanceof FeedPostTypeFragment && fragment.getView() != null && fragment.isVisible()) {
        return (FeedPostTypeFragment) fragment;
      }
      FeedPostTypeFragment child = page(fragment.getChildFragmentManager().getFragments());
      if (child != null) return child;
    }
    return null;
  }
}
