package com.welleno.android;

import android.app.Activity;
import android.view.View;

import altefen.AlteFenView;
import app.feed.posttype2.FeedPostTypeFragment;

import com.welleno.android.ui.feed.altefen.AlteFenFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * An empty feed, for an account that has not posted to it yet, shows the feed header with the
 * account's avatar; its share button marks the feed read at the server and opens the share box.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedHeaderTest {
  @Test
  public void shareFromTheEmptyFeedsHeader() throws Exception {
    WorkplaceServer server = AppHost.serve();
    server.addPostType("Announcements");
    server.setPostedToFeed(AppHost.EMAIL, false);
    CardHostTest.signIn();
    // Started once the launch's sync is through, so that its refresh of the feed comes before the press.
    Activity main = AppHost.launchAfterSyncs(server);
    FeedPostTypeFragment page = CardHostTest.feedTab(main, "Share your first post");
    View header = AppHost.find(page.getView(), AlteFenView.class);
    AppHost.await("the account's initials in the header", () -> AppHost.text(header, "AM") != null);

    int reads = server.feedReadsOf(AppHost.EMAIL).size();
    View share = header.findViewById(AppHost.id("shareButton"));
    AppHost.await("the share button laid out", () -> share.isShown() && share.getHeight() > 0 && !share.isLayoutRequested());
    AppHost.tap(main.getWindow().getDecorView(), share);
    AppHost.await("the share box", () -> AppHost.view(main, AlteFenFragment.Companion.getTAG_LEGACY()) != null);
    AppHost.await("the feed marked read", () -> server.feedReadsOf(AppHost.EMAIL).size() > reads);
  }
}
