/*
 * Opens the photo editor through the app's ImageEditorPresenter and checks the brush tool.
 * openEditorActivity signs in, attaches a presenter fragment and writes a 30x30 PNG to the cache
 * under the given name. It launches the editor and builds the EditorActivity from the recorded
 * start request. EditorAudioTest and EditorFrameTest reuse it, and touch. The test feeds a down,
 * move and up through a BrushLayer sized 300x300 while a BrushToolPanel is attached. It checks the
 * painted points, that the layer and a preview render, and that detaching the tool adds one render
 * request.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.editor.BrushLayer;
import app.editor.BrushPreviewLayer;
import app.editor.EditorLayerStateHandler;
import app.imageeditor.ImageEditorPresenter;
import app.imageeditor.ImageEditorResult;
import app.imageeditor.ImageEditorView;
import java.io.File;
import java.io.FileOutputStream;
import ly.img.android.pesdk.backend.model.state.BrushSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.panels.BrushToolPanel;
import ly.img.android.pesdk.utils.X_2;
import paint.PaintChunk;
import paint.Painting;
import render.RenderRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In the photo editor, a finger drawn over the picture with the brush tool open paints a stroke into the brush
 * layer's painting, which the layer and the brush preview render; cancelling the tool makes the layer ask for a render
 * of the painting.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorBrushTest {
  public static class Host extends Fragment implements ImageEditorView {
    /**
     * Applies no configuration, so the editor opens with its default settings.
     */
    final ImageEditorPresenter editor = new ImageEditorPresenter(this, (settings, orientation) -> { });

    @Override
    public void showResult(ImageEditorResult result) {
    }
  }

  /**
   * Convenience for tests that need only the editor's state, not the activity.
   */
  static StateHandler openEditor(String name) throws Exception {
    return openEditorActivity(name).getStateHandler();
  }

  /**
   * The name is the cache file's name, so each test writes its own image; the returned activity is
   * built from the presenter's recorded start request rather than started by Android.
   */
  static EditorActivity openEditorActivity(String name) throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    Host host = new Host();
    main.getSupportFragmentManager().beginTransaction().add(host, "editor").commitNow();
    host.editor.attachView(host);
    File file = new File(main.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    host.editor.launchEditor(Uri.fromFile(file));
    return Robolectric.buildActivity(EditorActivity.class,
        shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
  }

  /**
   * Event and down times are 0 and meta state is 0; start is passed as null for the down itself
   * and the down event for later touches.
   */
  static X_2 touch(int action, float x, float y, X_2 start) {
    return new X_2(MotionEvent.obtain(0, 0, action, x, y, 0), start);
  }

  @Test
  public void brushPaintsAStroke() throws Exception {
    StateHandler editor = openEditor("brush.png");
    editor.registerEventCalls(BrushLayer.class, new EditorLayerStateHandler());
    BrushSettings brush = editor.getStateModel(BrushSettings.class);
    BrushLayer layer = new BrushLayer(editor, brush);
    layer.attachToUI();
    layer.m(new Rect(0, 0, 300, 300));
    BrushToolPanel tool = new BrushToolPanel(editor);
    // A bare view is enough for the tool to attach; the test uses only its detach behaviour.
    tool.attach(RuntimeEnvironment.getApplication(), new View(RuntimeEnvironment.getApplication()));

    // Touches run down, move, up in that order, each later one carrying the down event.
    X_2 down = touch(MotionEvent.ACTION_DOWN, 30, 60, null);
    layer.g(down);
    layer.g(touch(MotionEvent.ACTION_MOVE, 150, 150, down));
    layer.g(touch(MotionEvent.ACTION_UP, 270, 240, down));

    Painting painting = brush.A0();
    // One down-to-up gesture gives one chunk holding its three points.
    assertEquals(1, painting.getPaintChunks().size());
    PaintChunk stroke = painting.getPaintChunks().get(0);
    assertEquals(3, stroke.getPointCount());
    // The stored points are the touch positions divided by 300, the side of the rect given to the
    // layer: (30, 60) becomes (0.1, 0.2), and x = 270, the third point's x at index 4, becomes
    // 0.9.
    assertEquals(0.1f, stroke.getPoints()[0], 0.001f);
    assertEquals(0.2f, stroke.getPoints()[1], 0.001f);
    assertEquals(0.9f, stroke.getPoints()[4], 0.001f);
    assertTrue(layer.render(new RenderRequest(true)));
    BrushPreviewLayer preview = new BrushPreviewLayer(editor);
    preview.m(new Rect(0, 0, 300, 300));
    assertTrue(preview.render(new RenderRequest(true)));

    EditorShowState show = editor.getStateModel(EditorShowState.class);
    // The count is taken just before detaching so the assertion measures only what detaching adds.
    int renders = show.getRenderRequests();
    tool.detach(true);
    // The render request is posted to the main looper, so it counts only after idling.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(renders + 1, show.getRenderRequests());
  }
}
