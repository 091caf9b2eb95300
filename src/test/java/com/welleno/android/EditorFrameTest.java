/*
 * Opens the photo editor with a red border frame config in the frame settings, a 200x100 area, and
 * a FrameLayer over it. It checks the render requests the layer makes and that it renders.
 * FrameRenderer is then drawn into a bitmap, which must be red at the left edge and clear in the
 * middle. A drag through the layer must move the picture's centre by the expected amount. NATIVE
 * graphics mode makes the bitmap pixels real, so getPixel reads what was drawn.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;

import app.editor.FrameLayer;
import app.frame.render.FrameRenderer;
import ly.img.android.pesdk.backend.model.config.f_2;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.FrameSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.X_2;
import render.RenderRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * In the photo editor, the frame picked is drawn around the picture by the frame layer, and with the frame tool
 * open a finger moves the picture under the frame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorFrameTest {
  @Test
  public void pickedFrameIsDrawnAndThePictureMovesUnderIt() throws Exception {
    StateHandler editor = EditorBrushTest.openEditor("framed.png");
    f_2 border = new f_2("imgly_frame_border", null, Color.RED, 0.1f);
    FrameSettings frames = editor.getStateModel(FrameSettings.class);
    frames.setFrameConfig(border);
    EditorShowState show = editor.getStateModel(EditorShowState.class);
    show.L(new RectF(0, 0, 200, 100), false);
    TransformSettings transform = editor.getStateModel(TransformSettings.class);
    transform.m1(new RectF(0, 0, 200, 100));

    FrameLayer layer = new FrameLayer(editor, frames);
    layer.attachToUI();
    // Taken just before the layer is given its rect, so the count below measures only what
    // follows.
    int renders = show.getRenderRequests();
    layer.m(new Rect(0, 0, 200, 100));
    // Polls up to 100 times at 20 ms, about two seconds, because the two requests can arrive after
    // the call returns.
    for (int i = 0; i < 100 && show.getRenderRequests() < renders + 2; i++) {
      Thread.sleep(20);
    }
    assertEquals(renders + 2, show.getRenderRequests());
    assertTrue(layer.render(new RenderRequest(true)));

    Bitmap drawn = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    // Drawn into a bitmap of the same 200x100 size so single pixels can be checked.
    FrameRenderer.drawFrame(border, new Canvas(drawn), new Rect(0, 0, 200, 100), new RectF(0, 0, 200, 100), 1f, null);
    // A pixel 2 px in from the left edge lies on the border; the centre pixel is left transparent.
    assertEquals(Color.RED, drawn.getPixel(2, 50));
    assertEquals(Color.TRANSPARENT, drawn.getPixel(100, 50));

    layer.d();
    // Touches run down, move, up, with each later event carrying the down.
    X_2 down = EditorBrushTest.touch(MotionEvent.ACTION_DOWN, 50, 50, null);
    layer.g(down);
    layer.g(EditorBrushTest.touch(MotionEvent.ACTION_MOVE, 70, 40, down));
    layer.g(EditorBrushTest.touch(MotionEvent.ACTION_UP, 70, 40, down));
    // The 200x100 rect's centre is (100, 50); the finger goes from (50, 50) to (70, 40), and the
    // expected centre (80, 60) is that centre moved by the opposite of the finger's (+20, -10).
    assertEquals(80f, transform.Z0().centerX(), 0.01f);
    assertEquals(60f, transform.Z0().centerY(), 0.01f);
  }
}
