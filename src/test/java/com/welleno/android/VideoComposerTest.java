/*
 * Checks the video composer view on its own. The test registers two tool panels, builds an
 * ImgLyActivity, seeds its composition state with two clips, and sets a VideoComposerView as the
 * content. The view's children are one per clip plus a trailing add item, so the counts 3 and 4
 * follow the clip list. Clicking a clip makes it the selected video in VideoState and activates
 * the trim tool in UiStateMenu. Clicking the add item starts a GET_CONTENT picker, whose result is
 * fed back and appended.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;
import ly.img.android.pesdk.backend.model.PendingVideo;
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.ImgLyActivity;
import ly.img.android.pesdk.ui.activity.ImgLyContext;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel;
import ly.img.android.pesdk.ui.widgets.VideoComposerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import toolpanel.ToolPanelEntry;

/**
 * The video composer lists the composition's clips and an add item: a clip opens for trimming, and without a
 * licensed video library the add item picks a video from the device, which joins the composition.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoComposerTest {
  @Test
  public void composerShowsSelectsAndAddsClips() {
    // Robolectric's MimeTypeMap has no mp4 mapping unless one is added, and the file URIs must
    // read as video.
    shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
    // Registers the main menu and trim tool panels by id through UiState.a before the activity is
    // built.
    UiState.a(new ToolPanelEntry("imgly_tool_mainmenu", MenuToolPanel.class));
    UiState.a(new ToolPanelEntry("imgly_tool_composition_trim", VideoTrimToolPanel.class));
    ImgLyActivity editor = Robolectric.buildActivity(ImgLyActivity.class).setup().get();
    StateHandler state = editor.getStateHandler();
    // Clips added here are the ones the composer shows, as the child counts below confirm.
    VideoCompositionSettings composition = state.getStateModel(VideoCompositionSettings.class);
    composition.addVideo(new PendingVideo(Uri.parse("file:///sdcard/Movies/first.mp4")));
    composition.addVideo(new PendingVideo(Uri.parse("file:///sdcard/Movies/second.mp4")));

    VideoComposerView composer = new VideoComposerView(new ImgLyContext(editor));
    editor.setContentView(composer);
    // Runs the posted work that fills the composer's children.
    shadowOf(Looper.getMainLooper()).idle();
    // Two clips plus the add item.
    assertEquals(3, composer.getChildCount());

    // Child 1 is the second clip, so it must become the selected video and open the trim tool.
    composer.getChildAt(1).performClick();
    assertEquals(composition.getVideos().get(1), state.getStateModel(VideoState.class).getSelectedVideo());
    assertEquals("imgly_tool_composition_trim",
        state.getStateModel(UiStateMenu.class).getActiveToolData().getId());

    // With two clips, child 2 is the add item.
    composer.getChildAt(2).performClick();
    ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
    assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
    Uri picked = Uri.parse("file:///sdcard/Movies/third.mp4");
    // Feeds the picker's result back with a new URI as its data.
    shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
    shadowOf(Looper.getMainLooper()).idle();

    List<Uri> clips = new ArrayList<>();
    // Collects each part's source URI; the picked clip must follow the two seeded ones, at index
    // 2.
    composition.getVideos().forEach(part -> clips.add(part.getVideoSource().getUri()));
    assertEquals(picked, clips.get(2));
    // Three clips plus the add item.
    assertEquals(4, composer.getChildCount());
  }
}
