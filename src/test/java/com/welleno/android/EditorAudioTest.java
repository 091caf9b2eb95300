/*
 * Exercises the editor's audio tool panels on an opened EditorActivity. Setup pairs three tool ids
 * with their panel classes and adds one song to the asset config. It also adds a music category
 * listing that song and two quick options, Play at index 0 and Remove at index 1. Each test pushes
 * the overlay options tool, then inflates a layout for whatever panel became active and attaches
 * that panel to it. The first test, with no track set, expects the gallery to take over and the
 * picked song to become the overlay's track. The second test starts with the song set and drives
 * the slider and quick options.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import ly.img.android.pesdk.backend.model.config.AudioTrackAsset;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.AudioOverlaySettings;
import ly.img.android.pesdk.backend.model.state.VideoState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.R;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigAudio;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateAudio;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel;
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.panels.item.AudioAssetItem;
import ly.img.android.pesdk.ui.panels.item.BuildConfigApplication;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.ToggleOption;
import ly.img.android.pesdk.ui.widgets.SeekSlider;
import resources.Ids;
import resources.Layouts;
import resources.Strings;
import toolpanel.ToolPanelEntry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The editor's audio tools: with no track laid over, the audio options open the gallery, and the track picked there
 * becomes the audio overlay's when the gallery is left; the options' slider and quick options act on that overlay.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorAudioTest {
  /**
   * The track the tests pick or preset; the assertions compare against this same instance.
   */
  final AudioTrackAsset song = new AudioTrackAsset("imgly_audio_song", null, "Song", "Artist");
  EditorActivity editor;
  StateHandler state;
  UiStateMenu menu;
  AudioOverlaySettings overlay;

  @Before
  public void openEditor() throws Exception {
    // Each entry pairs a tool id with its panel class; the pushToolById calls use these ids.
    UiState.a(new ToolPanelEntry("imgly_tool_mainmenu", MenuToolPanel.class));
    UiState.a(new ToolPanelEntry("imgly_tool_audio_overlay_options", AudioOverlayOptionsToolPanel.class));
    UiState.a(new ToolPanelEntry("imgly_tool_audio_gallery", AudioGalleryToolPanel.class));
    editor = EditorBrushTest.openEditorActivity("audio.png");
    state = editor.getStateHandler();
    // Registered under its id so the gallery item and the overlay can resolve the song from that
    // id.
    state.getStateModel(AssetConfig.class).add(song.getId(), song);
    UiConfigAudio audio = state.getStateModel(UiConfigAudio.class);
    audio.getCategoryList().add(new BuildConfigApplication("imgly_audio_category", "Music",
        Collections.singletonList(new AudioAssetItem(song.getId(), "Song"))));
    // The quick options' order matters: the second test clicks child 0 for Play and child 1 for
    // Remove.
    audio.getQuickOptionList().add(new ToggleOption(0, "Play"));
    audio.getQuickOptionList().add(new OptionItem(1, "Remove"));
    menu = state.getStateModel(UiStateMenu.class);
    overlay = state.getStateModel(AudioOverlaySettings.class);
  }

  /**
   * Attaches whichever panel is active at call time, so it must follow the push or switch that
   * made that panel active; the layout has no parent and is only used to find the panel's views.
   */
  View showActivePanel(int layout) {
    View view = LayoutInflater.from(editor).inflate(layout, null);
    menu.getActivePanel().attach(editor, view);
    return view;
  }

  @Test
  public void pickedTrackBecomesTheOverlay() {
    menu.pushToolById("imgly_tool_audio_overlay_options");
    // With no overlay track set, attaching the options panel hands over to the gallery, as the
    // next assertion checks.
    showActivePanel(Layouts.audioOverlayOptionsPanel);
    assertTrue(menu.getActivePanel() instanceof AudioGalleryToolPanel);
    // RecyclerView creates its rows during layout, so rows are read from the view returned by
    // AppHost.layOut: first the category, then the song it lists.
    View gallery = showActivePanel(R.layout.audio_gallery_panel);
    ((RecyclerView) AppHost.layOut(gallery).findViewById(R.id.optionList)).getChildAt(0).performClick();
    ((RecyclerView) AppHost.layOut(gallery).findViewById(R.id.songList)).getChildAt(0).performClick();
    // Picking only sets the UI state's track; the overlay itself is not set until the gallery is
    // left.
    assertEquals(song, state.getStateModel(UiStateAudio.class).getTrack());

    menu.leaveTool(false);
    // The overlay takes the track after leaving the tool, not at once, so it is polled.
    AppHost.await("the overlay's track", () -> overlay.getAudioTrack() == song);
    assertTrue(menu.getActivePanel() instanceof AudioOverlayOptionsToolPanel);
  }

  @Test
  public void optionsActOnTheOverlay() {
    // Set before the push so the options panel stays active instead of opening the gallery.
    overlay.setAudioTrack(song);
    menu.pushToolById("imgly_tool_audio_overlay_options");
    View options = showActivePanel(Layouts.audioOverlayOptionsPanel);
    assertEquals(editor.getString(Strings.trackTitleWithArtist, "Song", "Artist"),
        ((TextView) options.findViewById(Ids.trackTitleLabel)).getText().toString());

    SeekSlider slider = options.findViewById(Ids.volumeBalanceSlider);
    // An unlaid-out slider has no width; at 200 px wide, the touch at x = 150 is three quarters
    // across, and the assertion expects a balance of 0.5.
    slider.layout(0, 0, 200, 48);
    slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 10, 0));
    slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 150, 10, 0));
    assertEquals(0.5f, overlay.getVolumeBalance(), 0.001f);

    RecyclerView quick = AppHost.layOut(options).findViewById(Ids.optionList);
    quick.getChildAt(0).performClick();
    assertTrue(state.getStateModel(VideoState.class).isPlaying());
    // Remove clears the track, resets the balance set above from 0.5 to 0, and returns the menu to
    // its root.
    quick.getChildAt(1).performClick();
    assertNull(overlay.getAudioTrack());
    assertEquals(0f, overlay.getVolumeBalance(), 0f);
    assertTrue(menu.isAtRoot());
  }
}
