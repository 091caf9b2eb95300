/*
 * Seeds a server where the signed-in user and Sam are connected and share a direct chat holding
 * one PDF and one JPEG from Sam. Opens Sam's profile from the directory tab, taps the media and
 * documents row, and checks that the media page lists exactly one item and the documents page
 * shows the PDF's name but not the image's. It ends by tapping the app bar's back button and
 * waiting for the screen's fragment to leave the fragment manager. The helpers look the fragment
 * and list up afresh on each poll, so the waits see the current views.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.welleno.android.ui.main.MainActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.WorkplaceServer;

/**
 * A contact's profile opens the media and documents of the direct chat: the media page shows the
 * shared photo, the documents page the shared file by name.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaDocsTest {
  @Test
  public void profileRowOpensSharedMediaAndDocuments() throws Exception {
    WorkplaceServer server = AppHost.signIn();
    String sam = server.addAccount("sam@example.com", "pw-sam-1", "Sam Lee");
    server.connect(AppHost.EMAIL, "sam@example.com");
    JsonObject chat = new JsonObject();
    chat.addProperty("subject", "Sam Lee");
    String chatId = server.addConversation(chat);
    // Binding the chat to this pair is what lets Sam's profile reach its shared content.
    server.setDirectChat(AppHost.EMAIL, "sam@example.com", chatId);
    byte[] pdf = "%PDF-1.4\n1 0 obj << /Type /Catalog >> endobj\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);
    server.addAttachment(chatId, sam, "night-rota.pdf", "application/pdf", pdf);
    server.addAttachment(chatId, sam, "ward-board.jpg", "image/jpeg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});

    Activity main = AppHost.launch();
    ((MainActivity) main).binding.bottomNav.setSelectedItemId(AppHost.id("directoryTab"));
    View decor = main.getWindow().getDecorView();
    AppHost.await("Sam in the directory", () -> AppHost.text(decor, "Sam Lee") != null);
    // The row is taken as the grandparent of the name's text view, and its container is tapped.
    View row = (View) AppHost.scrollTo(AppHost.text(decor, "Sam Lee"), "Sam Lee").getParent().getParent();
    AppHost.tap(decor, row.findViewById(AppHost.id("container")));
    AppHost.await("the media and documents row", () -> {
      View media = main.findViewById(AppHost.id("mediaAndDocs"));
      // Waiting for a click listener as well as visibility keeps the performClick below from
      // landing on a row not yet wired.
      return media != null && media.isShown() && media.hasOnClickListeners();
    });
    main.findViewById(AppHost.id("mediaAndDocs")).performClick();

    // A count of 1 means only the image is listed on the media page; the PDF is not counted there.
    AppHost.await("the media page with the photo", () -> screen(main) != null && screen(main).getView() != null
        && mediaCount(screen(main).getView()) == 1);
    ViewPager pager = screen(main).getView().findViewById(AppHost.id("pager"));
    // Index 1 of the pager is the documents page.
    pager.setCurrentItem(1);
    AppHost.await("the documents page with the file", () -> AppHost.text(screen(main).getView(), "night-rota.pdf") != null);
    assertEquals(null, AppHost.text(screen(main).getView(), "ward-board.jpg"));
    assertTrue(server.requests().contains("GET /conversation/" + chatId + "/content"));

    // The app bar's back button, pressed by a finger, closes the screen.
    AppHost.tap(decor, screen(main).getView().findViewById(AppHost.id("backButton")));
    AppHost.await("the media and documents screen closed", () -> screen(main) == null);
  }

  /** The open media and documents screen, or null. */
  private static Fragment screen(Activity main) {
    // Returns null once the fragment is removed, which the final wait relies on.
    return ((FragmentActivity) main).getSupportFragmentManager()
        .findFragmentByTag(app.conversation.media.MediaAndDocsFragment.Companion.getTAG());
  }

  /** The photos the media page lists. */
  private static int mediaCount(View screen) {
    RecyclerView list = screen.findViewById(AppHost.id("list"));
    // Gives -1 while the list or its adapter is missing, unlike the 0 of an empty list, so the
    // wait keeps polling.
    return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }
}
