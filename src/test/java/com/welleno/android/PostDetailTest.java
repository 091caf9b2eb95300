package com.welleno.android;

import android.app.Activity;
import android.view.View;

import app.feed.posttype2.FeedPostTypeFragment;
import app.pagination.Pagination;

import com.welleno.android.core.data.local.BlinkDatabase;
import com.welleno.android.core.ui.feed.FeedComment;
import com.welleno.android.ui.feed.eventdetail.reply.CommentReplyArea;

import com.google.gson.JsonParser;
import com.welleno.android.core.data.model.ui.feed.CardClickAction;
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy;
import com.welleno.android.core.data.model.ui.feed.FeedQuery;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WorkplaceServer;

/**
 * A post's detail, opened from its card in the feed tab the way the card's comment button does:
 * the post with its comments, and what the comments' buttons do.
 */
@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {
  static final String DETAIL = "app.feed9.FeedEventDetailFragment";
  private WorkplaceServer server;
  private String[] post;
  private Activity main;

  /** Signs in and opens the post's detail from its card, the organisation granting these permissions. */
  private View open(String... permissions) throws Exception {
    server = AppHost.serve();
    for (String permission : permissions) server.addOrganisationPermission(permission);
    post = postWithComment(server);
    CardHostTest.signIn();
    // The launch's sync ends by reloading the feed's first page, which stores each post's latest
    // comments as the server had them: the detail is opened once both syncs are through (reports
    // are their last step), so that no page fetched before an edit lands over it.
    main = AppHost.launchAfterSyncs(server);
    View detail = openDetail(main, post[0]);
    // The detail resets its comments' paging (no page token) and syncs their first page, which
    // would land over a like or an edit made before it is stored: those are made once the page
    // is stored, its paging (the default relevancy, Recent) then holding its last comment's token.
    // So would the first page of the feed tab's trending carousel, which holds the post with its
    // latest comments as they were when fetched: its paging too is to hold its last post's token.
    BlinkDatabase database = ((BlinkApplication) RuntimeEnvironment.getApplication()).c.getDatabase();
    String paging = Pagination.PaginationKeys.buildKey(post[1], 836, CommentRelevancy.Recent, null);
    String trending = "feed_events_featured_id_" + FeedQuery.Companion.trendingFeedQuery(RuntimeEnvironment.getApplication()).getIdentifier();
    ExecutorService worker = Executors.newSingleThreadExecutor();
    AppHost.await("the detail's page of comments", () -> server.requests().contains("GET /conversation/" + post[1] + "/messages")
        && CompletableFuture.supplyAsync(() -> database.paginationDao().getPaginationBlocking(paging), worker)
            .thenApply(stored -> stored != null && stored.getPageToken() != null).join()
        && CompletableFuture.supplyAsync(() -> database.paginationDao().getPaginationBlocking(trending), worker)
            .thenApply(stored -> stored != null && stored.getPageToken() != null).join());
    worker.shutdown();
    return detail;
  }

  /** The server with a post in the feed tab and its comments conversation holding one comment. */
  static String[] postWithComment(WorkplaceServer server) {
    String conversation = server.addConversation(JsonParser.parseString("{\"subject\":\"Comments\"}").getAsJsonObject());
    String post = CardHostTest.post(server, "Office move next week", "\"conversation_id\":\"" + conversation + "\",");
    server.addMessage(conversation, server.addAccount("sam@example.com", "pass-word-1", "Sam Rivera"), "Which floor?");
    return new String[] {post, conversation};
  }

  /** Opens the feed tab and the post's detail from its card, as the card's comment button does. */
  static View openDetail(Activity main, String post) {
    FeedPostTypeFragment page = CardHostTest.feedTab(main, "Office move next week");
    CardHostTest.click(page, new CardClickAction.FeedCardClick.OpenComments(CardHostTest.card(page, post), null));
    AppHost.await("the post's detail with its comment", () -> AppHost.view(main, DETAIL) != null
        && AppHost.text(AppHost.view(main, DETAIL), "Which floor?") != null);
    return AppHost.view(main, DETAIL);
  }

  /** The comment row that shows this text. */
  static FeedComment comment(View detail, String text) {
    return (FeedComment) up(starting(detail, text), FeedComment.class);
  }

  /** The view or its nearest parent of this type. */
  static View up(View view, Class<?> type) {
    while (!type.isInstance(view)) view = (View) view.getParent();
    return view;
  }

  /** The shown text view under view whose text starts with text (an edited one has its label after it), or null. */
  static View starting(View view, String text) {
    if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().startsWith(text) && view.isShown()) {
      return view;
    }
    for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
      View found = starting(((android.view.ViewGroup) view).getChildAt(i), text);
      if (found != null) return found;
    }
    return null;
  }

  /** Opens the comment's menu from its more button and taps the option with this label. */
  static void choose(Activity main, View detail, String text, String label) {
    // The button is enabled once the server has confirmed the comment, as a tap needs.
    AppHost.await("the comment's menu button", () -> starting(detail, text) != null && comment(detail, text).getMoreButton().isEnabled());
    comment(detail, text).getMoreButton().performClick();
    View[] option = new View[1];
    AppHost.await("the comment menu's " + label, () -> {
      androidx.fragment.app.Fragment sheet = AppHost.fragment(main, "feed.comment.CommentActionSheet");
      option[0] = sheet == null || sheet.getView() == null ? null : AppHost.text(sheet.getView(), label);
      return option[0] != null;
    });
    up(option[0], com.welleno.android.core.ui.GenericListItemView.class).performClick();
  }

  @Test
  public void openPostDetailAndReadComments() throws Exception {
    View detail = open();
    org.junit.Assert.assertNotNull(AppHost.text(detail, "Office move next week"));
  }

  @Test
  public void addEditAndDeleteComment() throws Exception {
    View detail = open("CAN_SEND_FEED_COMMENTS", "CAN_EDIT_FEED_COMMENTS", "CAN_DELETE_FEED_COMMENTS");
    CommentReplyArea replyArea = detail.findViewById(AppHost.id("commentReplyArea"));

    replyArea.getReplyAreaText().setText("The third floor");
    AppHost.await("the send button", () -> replyArea.getSendButton().isShown() && replyArea.getSendButton().isEnabled());
    replyArea.getSendButton().performClick();
    AppHost.await("the comment at the server", () -> server.messages(post[1]).size() == 2);
    AppHost.await("the comment under the post", () -> AppHost.text(detail, "The third floor") != null);

    choose(main, detail, "The third floor", "Edit comment");
    AppHost.await("the comment in the reply area", () -> "The third floor".equals(replyArea.getReplyAreaText().getText().toString()));
    replyArea.getReplyAreaText().setText("The fourth floor");
    AppHost.await("the save button", () -> replyArea.getConfirmButton().isShown());
    replyArea.getConfirmButton().performClick();
    AppHost.await("the edit at the server", () -> "The fourth floor".equals(last(server.messages(post[1])).get("text").getAsString()));
    AppHost.await("the edited comment under the post", () -> starting(detail, "The fourth floor") != null);

    choose(main, detail, "The fourth floor", "Delete comment");
    CardHostTest.confirm(main, "Delete");
    AppHost.await("the delete at the server", () -> last(server.messages(post[1])).has("deleted_by"));
  }

  /** With two comments of mine, Delete from the second's menu after editing the first deletes the second. */
  @Test
  public void deleteAfterEditDeletesTheCommentPicked() throws Exception {
    View detail = open("CAN_SEND_FEED_COMMENTS", "CAN_EDIT_FEED_COMMENTS", "CAN_DELETE_FEED_COMMENTS");
    CommentReplyArea replyArea = detail.findViewById(AppHost.id("commentReplyArea"));
    for (String text : new String[] {"The third floor", "The ground floor"}) {
      replyArea.getReplyAreaText().setText(text);
      AppHost.await("the send button", () -> replyArea.getSendButton().isShown() && replyArea.getSendButton().isEnabled());
      replyArea.getSendButton().performClick();
      AppHost.await("the comment under the post", () -> AppHost.text(detail, text) != null);
    }

    choose(main, detail, "The third floor", "Edit comment");
    AppHost.await("the comment in the reply area", () -> "The third floor".equals(replyArea.getReplyAreaText().getText().toString()));
    replyArea.getReplyAreaText().setText("The fourth floor");
    AppHost.await("the save button", () -> replyArea.getConfirmButton().isShown());
    replyArea.getConfirmButton().performClick();
    AppHost.await("the edited comment under the post", () -> starting(detail, "The fourth floor") != null);

    choose(main, detail, "The ground floor", "Delete comment");
    CardHostTest.confirm(main, "Delete");
    AppHost.await("a delete at the server", () -> server.messages(post[1]).stream().anyMatch(message -> message.has("deleted_by")));
    org.junit.Assert.assertTrue(last(server.messages(post[1])).has("deleted_by"));
  }

  @Test
  public void likeCommentAndSeeWhoLiked() throws Exception {
    View detail = open("CAN_LIKE_FEED_COMMENTS");

    AppHost.tap(main.getWindow().getDecorView(), comment(detail, "Which floor?").getLikeText());
    AppHost.await("the like at the server", () -> last(server.messages(post[1])).has("like_count")
        && last(server.messages(post[1])).get("like_count").getAsInt() == 1);
    AppHost.await("the comment's like count", () -> comment(detail, "Which floor?").getLikeCountLayout().isShown());
    comment(detail, "Which floor?").getLikeCountLayout().performClick();
    AppHost.await("who liked the comment", () -> AppHost.view(main, "feed.likes.FeedCommentLikeUsersFragment") != null
        && AppHost.text(AppHost.view(main, "feed.likes.FeedCommentLikeUsersFragment"), AppHost.NAME) != null);
  }

  @Test
  public void reportComment() throws Exception {
    View detail = open();

    choose(main, detail, "Which floor?", "Report comment");
    AppHost.await("the report editor", () -> AppHost.view(main, "app.report2.ReportEditorFragment") != null
        && AppHost.text(AppHost.view(main, "app.report2.ReportEditorFragment"), "Harassment") != null);
    View editor = AppHost.view(main, "app.report2.ReportEditorFragment");
    AppHost.tap(main.getWindow().getDecorView(), up(AppHost.text(editor, "Harassment"), com.welleno.android.core.ui.Button.class));
    View submit = up(AppHost.text(editor, "Submit"), com.welleno.android.core.ui.Button.class);
    AppHost.await("submit enabled", submit::isEnabled);
    AppHost.tap(main.getWindow().getDecorView(), submit);
    AppHost.await("the comment's report at the server", () -> server.requests().stream()
        .anyMatch(request -> request.startsWith("POST /message/" + last(server.messages(post[1])).get("id").getAsString() + "/report")));
  }

  /** Who liked a comment, from the comment under its post's card in the feed tab. */
  @Test
  public void whoLikedACommentFromTheFeed() throws Exception {
    server = AppHost.serve();
    post = postWithComment(server);
    server.addMessageLike(last(server.messages(post[1])).get("id").getAsString(), server.accountId("sam@example.com"));
    CardHostTest.signIn();
    main = AppHost.launch();
    View page = CardHostTest.feedTab(main, "Office move next week").getView();

    AppHost.await("the comment's like count on the card", () -> starting(page, "Which floor?") != null
        && comment(page, "Which floor?").getLikeCountLayout().isShown());
    comment(page, "Which floor?").getLikeCountLayout().performClick();
    String likes = feed.likes.FeedCommentLikeUsersFragment.Companion.getTAG();
    AppHost.await("who liked the comment", () -> AppHost.view(main, likes) != null
        && AppHost.text(AppHost.view(main, likes), "Sam Rivera") != null);
  }

  /** A colleague's comment names its writer, under the post's card and in its detail. */
  @Test
  public void colleaguesCommentShowsTheirName() throws Exception {
    server = AppHost.serve();
    post = postWithComment(server);
    CardHostTest.signIn();
    main = AppHost.launch();
    View page = CardHostTest.feedTab(main, "Office move next week").getView();

    AppHost.await("the comment's writer on the card", () -> starting(page, "Which floor?") != null
        && AppHost.text(comment(page, "Which floor?"), "Sam Rivera") != null);
    View detail = openDetail(main, post[0]);
    AppHost.await("the comment's writer in the detail", () -> AppHost.text(comment(detail, "Which floor?"), "Sam Rivera") != null);
  }

  /** A comment in another language shows in the reader's from its translate button, as the server words it. */
  @Test
  public void translateComment() throws Exception {
    server = AppHost.serve();
    server.addFeatureFlag("ENABLE_ON_DEMAND_TRANSLATION");
    post = postWithComment(server);
    server.addMessage(post[1], server.accountId("sam@example.com"),
        JsonParser.parseString("{\"message\":\"Au troisieme\",\"detected_language\":\"fr\"}").getAsJsonObject());
    // The feed brings the last two comments; the detail's own page, which writes every comment anew
    // (a translation stored before it goes with its comment), brings the first: the tap waits for it.
    server.addMessage(post[1], server.accountId("sam@example.com"), "Near the lifts");
    server.addTranslation("Au troisieme", "en", "On the third floor");
    CardHostTest.signIn();
    main = AppHost.launch();
    View detail = openDetail(main, post[0]);

    AppHost.await("the comment's translate button", () -> starting(detail, "Au troisieme") != null
        && comment(detail, "Au troisieme").getTranslateButton().isShown());
    comment(detail, "Au troisieme").getTranslateButton().performClick();
    AppHost.await("the translated comment", () -> starting(detail, "On the third floor") != null);
  }

  /** Comments carrying a picture or a file show in their own rows. */
  @Test
  public void pictureAndFileComments() throws Exception {
    server = AppHost.serve();
    post = postWithComment(server);
    String sam = server.accountId("sam@example.com");
    server.addMessage(post[1], sam, "stairs.jpg", "pic",
        JsonParser.parseString("{\"id\":\"ph-stairs\",\"width\":800,\"height\":600}").getAsJsonObject());
    server.addMessage(post[1], sam, "floor-plan.pdf", "attachment",
        JsonParser.parseString("{\"id\":\"f-plan\",\"file_name\":\"floor-plan.pdf\",\"file_ext\":\"pdf\",\"file_size\":2048}").getAsJsonObject());
    CardHostTest.signIn();
    main = AppHost.launch();
    View detail = openDetail(main, post[0]);

    AppHost.await("the picture comment", () -> AppHost.find(detail, com.welleno.android.core.ui.feed.FeedCommentImage.class) != null
        && AppHost.find(detail, com.welleno.android.core.ui.feed.FeedCommentImage.class).isShown());
    // The file comment lies below the visible part of the comments: scrolled to, as a reader does.
    AppHost.scrollTo(detail, "floor-plan.pdf");
    up(AppHost.text(detail, "floor-plan.pdf"), com.welleno.android.core.ui.feed.FeedCommentAttachment.class);
  }

  static com.google.gson.JsonObject last(java.util.List<com.google.gson.JsonObject> messages) {
    return messages.get(messages.size() - 1);
  }
}
