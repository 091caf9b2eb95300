/*
 * Checks SimpleGlLayer and RoxOperator on a bare StateHandler with no activity. The test Layer
 * counts its setup and render calls. Attach and detach each succeed once and report false when
 * repeated. Two invalidations give one render request at once and a second only after the main
 * looper idles. Loader and Export then run as a chain, with Export pulling Loader's bitmap, which
 * arrives as the same instance with its red pixels.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import ly.img.android.pesdk.backend.layer.base.SimpleGlLayer;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxOperator;
import render.MutableRequest;
import render.RenderRequest;
import render.RenderResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An editor layer sets itself up once, renders on request and asks for one render at a time; the editor's
 * operations render as a chain, each asking the one before it for its source.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorLayersTest {
  /**
   * Static because the operator is given operation classes, not instances; photo must be set
   * before render.
   */
  static Bitmap photo;
  static Bitmap exported;

  static class Layer extends SimpleGlLayer {
    /**
     * Incremented on each setup call; the test expects a single one across two renders.
     */
    int setups;
    /**
     * Incremented on each onRender call.
     */
    int renders;

    Layer(StateHandler editor) {
      super(editor);
    }

    @Override
    public boolean setup() {
      // Returning true reports setup as done.
      setups++;
      return true;
    }

    @Override
    protected void onRender(RenderRequest requested) {
      renders++;
    }
  }

  /**
   * First operation: it ignores the request and hands out the static photo.
   */
  public static class Loader extends RoxOperation {
    @Override
    protected float getEstimatedMemoryConsumptionFactor() {
      return 1f;
    }

    @Override
    protected void setup() {
    }

    @Override
    protected void doOperation(RenderRequest requested, RenderResult result) {
      result.setBitmap(photo);
    }
  }

  /**
   * Extends Loader for its memory factor and empty setup; it pulls its source from the operation
   * before it.
   */
  public static class Export extends Loader {
    @Override
    protected void doOperation(RenderRequest requested, RenderResult result) {
      exported = requestSourceAsBitmap(MutableRequest.copyOf(requested));
      result.setBitmap(exported);
    }
  }

  @Test
  public void layersAndOperationsRender() {
    StateHandler editor = new StateHandler();
    EditorShowState show = editor.getStateModel(EditorShowState.class);
    Layer layer = new Layer(editor);
    assertTrue(layer.attachToUI());
    // A second attach reports false, so attaching is done once.
    assertFalse(layer.attachToUI());

    layer.setOverlayVisible(true);
    // Two invalidations in a row: the first gives a request at once, the second waits for the main
    // looper.
    layer.invalidate();
    layer.invalidate();
    assertEquals(1, show.getRenderRequests());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, show.getRenderRequests());
    // History commits are counted alongside the render requests after the looper runs.
    assertEquals(2, show.getHistoryCommits());

    assertTrue(layer.render(new RenderRequest(true)));
    assertTrue(layer.render(new RenderRequest(true)));
    // Setup ran during the first render only.
    assertEquals(1, layer.setups);
    assertEquals(2, layer.renders);
    assertTrue(layer.detachFromUI());
    assertFalse(layer.detachFromUI());

    photo = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
    photo.eraseColor(Color.RED);
    RoxOperator operator = new RoxOperator(editor, true);
    operator.setOperations(Loader.class, Export.class);
    operator.render(true);
    // Same instance: the bitmap passes from Loader through the chain to Export without a copy.
    assertSame(photo, exported);
    assertEquals(Color.RED, exported.getPixel(1, 1));
  }
}
