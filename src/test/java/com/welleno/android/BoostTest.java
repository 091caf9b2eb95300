package com.welleno.android;

import static com.welleno.android.AppHost.row;
import static com.welleno.android.AppHost.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.altefen.GalleryOrganiserFragment;
import app.boost.BoostPostFragment;
import app.feed.remindaudience.RemindFeedEventAudienceFragment;
import app.fragment.NavigationHostFragmentAction;
import app.gallery.sheet.GalleryBottomSheet;
import app.lornelin.AlteFenItem;
import app.registration.model.Permission;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;
import com.welleno.android.ui.feed.altefen.settings.feature.FeaturePostFragment;
import com.welleno.android.ui.main.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * Boosting a post: its boost screen offers to feature it; the feature screen opens the gallery
 * organiser, whose item sheet moves a photo to the front.
 */
@RunWith(RobolectricTestRunner.class)
public class BoostTest {
  /** From the feature screen the gallery organiser shows the post's photos; a photo's sheet makes it the cover. */
  @Test
  public void organiserSheetMovesAPhotoToTheFront() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    MainActivity main = boostScreen(server);
    FeaturePostFragment feature = openFeatureScreen(main);
    // The share box, not in the build yet, keeps the post's photos in the presenter the feature screen shares with it.
    feature.alteFenPresenter.setMedia(Arrays.asList(photo(main, "first"), photo(main, "second")));
    feature.getView().findViewById(AppHost.id("list_item")).performClick();
    AppHost.await("the organiser's two photos", () -> organiserRows(main).size() == 2);
    GalleryOrganiserFragment organiser = (GalleryOrganiserFragment) find(main, GalleryOrganiserFragment.class);

    // The second photo's badge opens its sheet; the sheet's first option makes it the cover.
    organiser.getRecyclerView().getChildAt(1).findViewById(AppHost.id("img_checkbox")).performClick();
    AppHost.await("the photo's sheet", () -> view(main, GalleryBottomSheet.class) != null
        && text(view(main, GalleryBottomSheet.class), "K5") != null);
    View option = text(view(main, GalleryBottomSheet.class), "K5");
    while (!(option instanceof com.welleno.android.core.ui.GenericListItemView)) option = (View) option.getParent();
    option.performClick();
    AppHost.await("the second photo first", () -> organiserRows(main).equals(Arrays.asList("second", "first")));
    assertEquals("second", feature.alteFenPresenter.getPostItem().getMedia().get(0).getAttachmentId());
  }

  /** Closing the organiser goes back to the feature screen, the boost screens still open. */
  @Test
  public void closingTheOrganiserReturnsToTheFeatureScreen() throws Exception {
    MainActivity main = boostScreen(AppHost.signIn());
    FeaturePostFragment feature = openFeatureScreen(main);
    feature.getView().findViewById(AppHost.id("list_item")).performClick();
    AppHost.await("the organiser", () -> view(main, GalleryOrganiserFragment.class) != null);
    AppHost.tap(main.getWindow().getDecorView(), view(main, GalleryOrganiserFragment.class).findViewById(AppHost.id("gallery_close_button")));
    AppHost.await("the feature screen again", () -> view(main, GalleryOrganiserFragment.class) == null
        && view(main, FeaturePostFragment.class) != null);
  }

  /** The feature screen's Done features the post for the days on its stepper. */
  @Test
  public void featurePost() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    MainActivity main = boostScreen(server);
    FeaturePostFragment feature = openFeatureScreen(main);
    // The toggle is on while the post is not featured; off, Done saves the stepper's days.
    AppHost.find(feature.getView(), com.welleno.android.core.ui.Toggle.class).setChecked(false);
    android.view.Menu menu = AppHost.find(feature.getView(), androidx.appcompat.widget.Toolbar.class).getMenu();
    menu.performIdentifierAction(AppHost.id("menuDone"), 0);
    AppHost.await("the post featured at the server", () -> server.featureScheduleOf(BOOSTED) != null);
  }

  /** Opened for a post with no feature, the feature screen shows it not featured. */
  @Test
  public void unfeaturedPostOpensNotFeatured() throws Exception {
    FeaturePostFragment feature = openFeatureScreen(boostScreen(AppHost.signIn()));
    assertTrue(AppHost.find(feature.getView(), com.welleno.android.core.ui.Toggle.class).isChecked());
  }

  /** The remind screen, rebuilt from its class and arguments, as the system does after a configuration change, still sends the reminder. */
  @Test
  public void rebuiltRemindScreenSendsTheReminder() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addOrganisationPermission("CAN_NOTIFY_UNREAD_AUDIENCE");
    MainActivity main = boostScreen(server);
    AppHost.await("the boost screen's remind row", () -> text(view(main, BoostPostFragment.class), "Remind the audience") != null);
    row(text(view(main, BoostPostFragment.class), "Remind the audience")).performClick();
    AppHost.await("the remind screen", () -> view(main, RemindFeedEventAudienceFragment.class) != null);
    Fragment rebuilt = AppHost.rebuild(find(main, RemindFeedEventAudienceFragment.class), new RemindFeedEventAudienceFragment());
    rebuilt.getView().findViewById(AppHost.id("button")).performClick();
    AppHost.await("the reminder at the server", () -> server.remindersOf(BOOSTED).size() == 1);
  }

  private static String BOOSTED;

  /** Signs in, adds the caller's post, launches the app and opens the post's boost screen. */
  private static MainActivity boostScreen(WorkplaceServer server) {
    server.addOrganisationPermission("CAN_FEATURE_FEED_EVENTS");
    JsonObject post = JsonParser.parseString("{\"event_type\":\"post\",\"created_at\":\"2026-03-02T09:30:00.000Z\","
        + "\"body\":\"{\\\"sections\\\":[{\\\"type\\\":\\\"text\\\",\\\"value\\\":\\\"Stocktake on Monday\\\"}]}\"}")
        .getAsJsonObject();
    post.addProperty("user_id", server.accountId(AppHost.EMAIL));
    BOOSTED = server.addFeedEvent(post);

    MainActivity main = (MainActivity) AppHost.launch();
    // The permission reaches the app with the organisation that the launch's sync stores; the card reads it there.
    AppHost.await("the feature permission stored", () -> main.dataManager.observeOrganisation().blockingFirst()
        .hasPermission(Permission.CanFeatureValreLio.Companion.getInstance()));
    // The card host that opens the boost screen is not in the build yet: its action is posted as the host posts it.
    FeedEventModel card = main.dataManager.fetchFeedEventModel(BOOSTED).blockingFirst();
    main.getRxEventBus().post(new NavigationHostFragmentAction(BoostPostFragment.Companion.newInstance(card),
        BoostPostFragment.Companion.getFRAGMENT_NAME()));
    return main;
  }

  private static FeaturePostFragment openFeatureScreen(MainActivity main) {
    AppHost.await("the boost screen's feature row", () -> text(view(main, BoostPostFragment.class), "Feature this post") != null);
    row(text(view(main, BoostPostFragment.class), "Feature this post")).performClick();
    AppHost.await("the feature screen", () -> view(main, FeaturePostFragment.class) != null);
    return (FeaturePostFragment) find(main, FeaturePostFragment.class);
  }

  private static AlteFenMediaAttachment photo(Activity main, String id) throws Exception {
    File file = new File(main.getCacheDir(), id + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return new AlteFenMediaAttachment.Image(id, 40f, 30f, null, Uri.fromFile(file), null, null);
  }

  /** The attachment ids of the organiser's photo rows, in order. */
  private static List<String> organiserRows(Activity main) {
    List<String> ids = new ArrayList<>();
    Fragment organiser = find(main, GalleryOrganiserFragment.class);
    if (organiser == null || organiser.getView() == null) return ids;
    for (Object item : ((GalleryOrganiserFragment) organiser).getAdapter().getItems()) {
      if (item instanceof AlteFenItem.GalleryItem) ids.add(((AlteFenItem.GalleryItem) item).getAttachment().getAttachmentId());
    }
    return ids;
  }

  private static View view(Activity main, Class<? extends Fragment> type) {
    Fragment fragment = find(main, type);
    return fragment == null ? null : fragment.getView();
  }

  /** The first fragment of this type in the activity, at any depth. */
  private static Fragment find(Activity main, Class<? extends Fragment> type) {
    return find(((FragmentActivity) main).getSupportFragmentManager().getFragments(), type);
  }

  private static Fragment find(List<Fragment> fragments, Class<? extends Fragment> type) {
    for (Fragment fragment : fragments) {
      if (type.isInstance(fragment) && fragment.isAdded()) return fragment;
      Fragment child = fragment.isAdded() ? find(fragment.getChildFragmentManager().getFragments(), type) : null;
      if (child != null) return child;
    }
    return null;
  }
}
