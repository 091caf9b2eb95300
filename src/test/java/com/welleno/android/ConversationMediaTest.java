/*
 * Drives the app through a conversation's thread against a local WorkplaceServer and checks what
 * reaches the server or the screen. Each test seeds the server first, then open launches the main
 * activity, switches to the messages tab and clicks the conversation's list row. The thread, sheet
 * and lightbox helpers look fragments up by tag on every call, so the AppHost.await polls can wait
 * for them to appear. attachOption goes from the reply area's attach button to an option in the
 * attach sheet. The assertions read back the server's recorded requests and stored messages, or
 * the spans on a shown text view.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.attachment.AttachmentPickerFragment;

import com.google.gson.JsonObject;
import com.welleno.android.core.ui.GenericListItemView;
import com.welleno.android.ui.base.reply.gif.GifSearch;
import com.welleno.android.ui.conversation.reply.ReplyArea;
import com.welleno.android.ui.main.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import server.WorkplaceServer;
import io.noties.markwon.core.spans.StrongEmphasisSpan;

/**
 * A conversation's media: a GIF found and sent from the reply area, a file attached through its
 * attach options, a photo in the thread opened in the lightbox, and bold text and a mention shown
 * styled in the thread.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationMediaTest {
  /**
   * The server is given a superpower labelled Send a GIF, and that same label is what attachOption
   * picks from the attach sheet below.
   */
  @Test
  public void gifSearchedAndSent() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    server.addSuperpower("Send a GIF", "gif", "gif");
    String conversationId = conversation(server, "Friday drinks");
    Activity main = open("Friday drinks");

    attachOption(main, "Send a GIF");
    GifSearch gifs = AppHost.find(thread(main).getView(), GifSearch.class);
    AppHost.await("the GIF search", gifs::isShown);
    AppHost.find(gifs, EditText.class).setText("thanks");
    RecyclerView list = AppHost.find(gifs, RecyclerView.class);
    // Waits for three things: the image-cache fetch of the first result, exactly three rows in the
    // list, and a click listener on the first row, so the clicks below do not land on an unbound
    // row.
    AppHost.await("the GIFs found", () -> fetched(server, "gif-thanks-1") && list.getChildCount() == 3
        && list.getChildAt(0).hasOnClickListeners());
    // The first tap picks the GIF, the second sends it.
    list.getChildAt(0).performClick();
    list.getChildAt(0).performClick();

    // A sent GIF is recorded at the server as a POST to the conversation's gif path ending in the
    // GIF id.
    AppHost.await("the GIF at the server",
        () -> server.requests().contains("POST /conversation/" + conversationId + "/gif/gif-thanks-1"));
    // The newest stored message carries the GIF's id under additional_data.tenor_metadata.
    JsonObject gif = last(server.messages(conversationId)).getAsJsonObject("additional_data");
    assertEquals("gif-thanks-1", gif.getAsJsonObject("tenor_metadata").get("id").getAsString());
  }

  @Test
  public void attachedFileReachesServer() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String conversationId = conversation(server, "Night rota");
    Activity main = open("Night rota");
    // Registers the pdf extension's MIME type, so a type lookup for the picked rota.pdf finds
    // application/pdf.
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");

    attachOption(main, "File");
    // The File option starts an activity for a result, and the test takes that request to check it
    // is a document picker.
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_OPEN_DOCUMENT, asked.intent.getAction());
    // Writes a real file in the app's files directory, so the file Uri handed back below can be
    // opened and read.
    File picked = new File(main.getFilesDir(), "rota.pdf");
    Files.write(picked.toPath(), "%PDF-1.4 rota".getBytes(StandardCharsets.US_ASCII));
    // Answers the picker's request with RESULT_OK and the file's Uri, as if the user had chosen
    // it.
    shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
        new Intent().setData(Uri.fromFile(picked)));

    AppHost.await("the file at the server",
        () -> server.requests().contains("POST /conversation/" + conversationId + "/attachments"));
    // The upload is stored as a message of type attachment, whose first attachment keeps the
    // picked file's name.
    JsonObject message = last(server.messages(conversationId));
    assertEquals("attachment", message.get("message_type").getAsString());
    JsonObject attachment = message.getAsJsonArray("attachments").get(0).getAsJsonObject();
    assertEquals("rota.pdf", attachment.get("file_name").getAsString());
  }

  @Test
  public void tappedPhotoOpensLightbox() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String conversationId = conversation(server, "Shop floor");
    // The photo's id, file name and size go into the message as its additional data, with message
    // type pic.
    JsonObject photo = new JsonObject();
    photo.addProperty("id", "ph-aisle");
    photo.addProperty("file_name", "aisle-seven.jpg");
    photo.addProperty("width", 800);
    photo.addProperty("height", 600);
    server.addMessage(conversationId, "u-sam", "aisle-seven.jpg", "pic", photo);
    Activity main = open("Shop floor");

    // photoRow is called again rather than kept, because the list can rebind its rows between the
    // wait and the click.
    AppHost.await("the photo row", () -> photoRow(main) != null);
    photoRow(main).performClick();
    // The lightbox is added under its class name as tag, and the wait holds until its view exists
    // and is shown.
    AppHost.await("the lightbox", () -> lightbox(main) != null && lightbox(main).getView() != null
        && lightbox(main).getView().isShown());
    // The lightbox's toolbar is titled with the photo's file name.
    Toolbar toolbar = lightbox(main).getView().findViewById(AppHost.id("pager_toolbar"));
    assertEquals("aisle-seven.jpg", String.valueOf(toolbar.getTitle()));
  }

  @Test
  public void boldTextAndMentionAreStyled() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String conversationId = conversation(server, "Handover");
    // The mention markup @[Sam Lee](user:u-sam) is expected to show as the plain text Thanks @Sam
    // Lee for the cover.
    server.addMessage(conversationId, "u-sam", "Thanks @[Sam Lee](user:u-sam) for the cover");
    JsonObject markdown = new JsonObject();
    markdown.addProperty("type", "markdown");
    markdown.addProperty("content", "**Keys** are at the desk");
    // The message's plain text has no markdown, while its rich additional data holds **Keys**, so
    // any bold can only come from that markdown content.
    server.addMessage(conversationId, "u-sam", "Keys are at the desk", "rich", markdown);
    Activity main = open("Handover");

    // shown compares plain, trimmed text, so spans on the text do not stop the match.
    AppHost.await("both messages", () -> shown(thread(main).getView(), "Keys are at the desk") != null
        && shown(thread(main).getView(), "Thanks @Sam Lee for the cover") != null);
    Spanned bold = (Spanned) shown(thread(main).getView(), "Keys are at the desk").getText();
    // The markdown renderer's strong emphasis covers the bold word.
    StrongEmphasisSpan[] strong = bold.getSpans(0, bold.length(), StrongEmphasisSpan.class);
    // Exactly one strong span is expected, covering only the word Keys.
    assertEquals(1, strong.length);
    assertEquals("Keys", covered(bold, strong[0]));
    Spanned mention = (Spanned) shown(thread(main).getView(), "Thanks @Sam Lee for the cover").getText();
    // The mention is the only coloured run: one foreground colour span, covering @Sam Lee.
    ForegroundColorSpan[] coloured = mention.getSpans(0, mention.length(), ForegroundColorSpan.class);
    assertEquals(1, coloured.length);
    assertEquals("@Sam Lee", covered(mention, coloured[0]));
  }

  /**
   * Builds a conversation with only a subject set and returns the id the server assigns to it.
   */
  private static String conversation(WorkplaceServer server, String subject) {
    JsonObject conversation = new JsonObject();
    conversation.addProperty("subject", subject);
    return server.addConversation(conversation);
  }

  /** Launches the app and opens the conversation from the messages tab. */
  private static Activity open(String subject) {
    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("messagesTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("the conversation row", () -> AppHost.text(decor, subject) != null);
    View row = AppHost.text(decor, subject);
    // Climbs from the subject's text view to the view whose parent is the RecyclerView, that is
    // the row itself, which takes the click. The climb assumes the text sits in a RecyclerView.
    while (!(row.getParent() instanceof RecyclerView)) {
      row = (View) row.getParent();
    }
    row.performClick();
    // The thread counts as ready once its fragment has a view and that view's ReplyArea is shown.
    AppHost.await("the thread", () -> thread(main) != null && thread(main).getView() != null
        && AppHost.find(thread(main).getView(), ReplyArea.class).isShown());
    return main;
  }

  /** Taps the reply area's attach button and then the option of the attach sheet. */
  private static void attachOption(Activity main, String option) {
    AppHost.find(thread(main).getView(), ReplyArea.class).getAddMediaButton().performClick();
    AppHost.await("the attach sheet", () -> sheet(main) != null && sheet(main).getView() != null
        && AppHost.text(sheet(main).getView(), option) != null);
    View item = AppHost.text(sheet(main).getView(), option);
    // Climbs to the enclosing GenericListItemView, which is the sheet's clickable item, not the
    // text label.
    while (!(item instanceof GenericListItemView)) {
      item = (View) item.getParent();
    }
    item.performClick();
  }

  private static Fragment sheet(Activity main) {
    // The attach sheet is a child fragment of the thread, so this needs the thread fragment to
    // exist.
    return thread(main).getChildFragmentManager()
        .findFragmentByTag(AttachmentPickerFragment.Companion.getTAG());
  }

  /** The open conversation thread, or null. */
  private static Fragment thread(Activity main) {
    // Returns null until a fragment tagged ConversationFragment has been added.
    return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("ConversationFragment");
  }

  private static Fragment lightbox(Activity main) {
    return ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag(lightbox.LightboxFragment.class.getName());
  }

  /** The thread's row that shows a photo, or null. */
  private static View photoRow(Activity main) {
    // Returns the first row whose photo view is shown; a missing list, or no such row, gives null.
    RecyclerView list = thread(main).getView().findViewById(app.di.ResourceIds.recyclerView);
    for (int i = 0; list != null && i < list.getChildCount(); i++) {
      View photo = list.getChildAt(i).findViewById(AppHost.id("photo"));
      if (photo != null && photo.isShown()) return list.getChildAt(i);
    }
    return null;
  }

  /** The shown text view under view whose text, read as plain text, is text. */
  private static TextView shown(View view, String text) {
    // Searches depth first in child order and returns the first shown TextView whose trimmed text
    // equals text exactly.
    if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString().trim())) {
      return (TextView) view;
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        TextView found = shown(((ViewGroup) view).getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }

  /** Whether the app fetched the picture of this GIF, through the server's image cache. */
  private static boolean fetched(WorkplaceServer server, String gifId) {
    // Image-cache requests carry the image's URL Base64-encoded after the prefix. Each one is
    // decoded and checked for an ending of / plus the GIF id; a suffix that is not valid Base64
    // makes the decoder throw.
    for (String request : server.requests()) {
      String prefix = "GET /cached-image/url/";
      if (request.startsWith(prefix) && new String(Base64.getDecoder().decode(request.substring(prefix.length())),
          StandardCharsets.UTF_8).endsWith("/" + gifId)) {
        return true;
      }
    }
    return false;
  }

  /** The text the span covers. */
  private static String covered(Spanned text, Object span) {
    // Cuts the text from the span's start to its end.
    return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
  }

  private static JsonObject last(List<JsonObject> messages) {
    // Fails with an index error on an empty message list.
    return messages.get(messages.size() - 1);
  }
}
