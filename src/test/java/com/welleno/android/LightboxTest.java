package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.welleno.android.core.ui.image.BlinkScaleImageViewImpl;

import lightbox.LightboxFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/** The lightbox turns a post's photos under a finger. */
@RunWith(RobolectricTestRunner.class)
public class LightboxTest {
  @Test
  public void swipeTurnsToSecondPhoto() throws Exception {
    Activity main = openLightbox();
    View decor = main.getWindow().getDecorView();
    View screen = AppHost.view(main, LightboxFragment.TAG);
    ViewPager2 pager = screen.findViewById(AppHost.id("pager"));
    Toolbar toolbar = screen.findViewById(AppHost.id("pager_toolbar"));
    assertEquals("1 of 2", String.valueOf(toolbar.getSubtitle()));

    AppHost.swipe(decor, pager, -pager.getWidth() * 0.6f, 0);
    RecyclerView pages = (RecyclerView) pager.getChildAt(0);
    AppHost.await("the second photo in view", () -> pages.getChildCount() == 2
        && pages.getScrollX() == pages.getChildAt(1).getLeft());
    assertEquals(1, pager.getCurrentItem());
    assertEquals("2 of 2", String.valueOf(toolbar.getSubtitle()));
  }

  @Test
  public void zoomedPhotoFollowsTheFinger() throws Exception {
    Activity main = openLightbox();
    View decor = main.getWindow().getDecorView();
    ViewPager2 pager = AppHost.view(main, LightboxFragment.TAG).findViewById(AppHost.id("pager"));
    RecyclerView pages = (RecyclerView) pager.getChildAt(0);
    View photo = AppHost.find(pages.getLayoutManager().findViewByPosition(pager.getCurrentItem()),
        BlinkScaleImageViewImpl.class);
    // A double tap zooms the photo in.
    int[] at = new int[2];
    photo.getLocationOnScreen(at);
    float x = at[0] + photo.getWidth() / 2f;
    float y = at[1] + photo.getHeight() / 2f;
    long now = SystemClock.uptimeMillis();
    decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    decor.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 150, MotionEvent.ACTION_DOWN, x, y, 0));
    decor.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 200, MotionEvent.ACTION_UP, x, y, 0));
    shadowOf(Looper.getMainLooper()).idle();

    // Zoomed, the photo reaches past the screen: the drag starts at its centre, the pager's.
    AppHost.swipe(decor, pager, 0, 200);
    assertEquals(200, photo.getTranslationY(), 1);
    // A sideways drag pans the zoomed photo too, and the pager keeps its page.
    AppHost.swipe(decor, pager, -100, 0);
    assertEquals(-100, photo.getTranslationX(), 1);
    assertEquals(0, pager.getCurrentItem());
  }

  /** Opens the lightbox on a post's first photo, as a user does from the feed; returns the activity. */
  private static Activity openLightbox() throws Exception {
    WorkplaceServer server = AppHost.serve();
    // The post's text section is followed by a gallery of two photos.
    CardHostTest.post(server, "New loading docks", "", "},{\\\"type\\\":\\\"gallery\\\",\\\"data\\\":["
        + photo("ph-dock-1") + "," + photo("ph-dock-2") + "]");
    CardHostTest.signIn();
    Activity main = AppHost.launchAfterSyncs(server);
    View decor = main.getWindow().getDecorView();
    View card = CardHostTest.feedTab(main, "New loading docks").getView();
    // The photos lie below the post's text, out of view: a finger's drag brings them up.
    View list = card.findViewById(AppHost.id("items_list"));
    AppHost.swipe(decor, list, 0, -list.getHeight() * 0.8f);
    AppHost.tap(decor, card.findViewById(AppHost.id("galleryFirstRow")));
    AppHost.await("the lightbox", () -> AppHost.view(main, LightboxFragment.TAG) != null
        && AppHost.view(main, LightboxFragment.TAG).isShown());
    return main;
  }

  private static String photo(String id) {
    return "{\\\"type\\\":\\\"gallery_image\\\",\\\"attachment_id\\\":\\\"" + id + "\\\",\\\"width\\\":800,\\\"height\\\":600}";
  }
}
