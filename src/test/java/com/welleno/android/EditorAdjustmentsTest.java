/*
 * Checks that settings applied when the photo editor is launched show up in the editor's state and
 * output. Host attaches an ImageEditorPresenter whose configuration keeps one crop aspect and sets
 * contrast to 0.5. The test launches the editor on a 30x30 PNG and catches the activity start
 * request. It builds the EditorActivity from that intent and reads the aspect and adjustment
 * models. It then renders a three-step chain, Loader, RoxAdjustOperation, Export, over that state.
 * Loader and Export share pictures through static fields.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.imageeditor.ImageEditorPresenter;
import app.imageeditor.ImageEditorResult;
import app.imageeditor.ImageEditorView;
import app.ui.canvas.RenderMatrix;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import ly.img.android.pesdk.backend.model.state.ColorAdjustmentSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.operator.rox.RoxAdjustOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxOperation;
import ly.img.android.pesdk.backend.operator.rox.RoxOperator;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.panels.item.AspectItem;
import render.MutableRequest;
import render.RenderRequest;
import render.RenderResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The crop aspect and colour adjustment picked when the photo editor is launched reach the editor's state: its
 * aspect list and adjustment list come from the app's tool config, and the adjustment renders in the editor's chain.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorAdjustmentsTest {
  /**
   * Static because the operator is given operation classes, not instances, so Loader and Export
   * can only reach test data this way; photo must be set before render.
   */
  static RenderMatrix photo;
  /**
   * Written by Export during render and read by the assertions afterwards.
   */
  static RenderMatrix adjusted;

  public static class Host extends Fragment implements ImageEditorView {
    /**
     * Runs against the editor's settings at launch: the aspect list is cut down to the single item
     * found by id, and contrast is set, so both can be checked in the opened editor.
     */
    final ImageEditorPresenter editor = new ImageEditorPresenter(this, (settings, orientation) -> {
      UiConfigAspect crop = settings.getSettingsModel(UiConfigAspect.class);
      crop.setAspects(crop.getAspects().findById("imgly_crop_1_1"));
      settings.getSettingsModel(ColorAdjustmentSettings.class).setContrast(0.5f);
    });

    @Override
    public void showResult(ImageEditorResult result) {
    }
  }

  /**
   * First operation in the chain: it ignores the request and hands out the static photo as its
   * texture.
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
      result.setTexture(photo);
    }
  }

  /**
   * Extends Loader only to inherit its memory factor and empty setup; it pulls the adjusted
   * texture from the operation before it and keeps it in the static field.
   */
  public static class Export extends Loader {
    @Override
    protected void doOperation(RenderRequest requested, RenderResult result) {
      adjusted = requestSourceAsTexture(MutableRequest.copyOf(requested));
      result.setTexture(adjusted);
    }
  }

  @Test
  public void pickedAspectAndAdjustmentReachTheEditor() throws Exception {
    AppHost.signIn();
    FragmentActivity main = (FragmentActivity) AppHost.launch();
    Host host = new Host();
    // commitNow attaches the fragment synchronously, so it is in place before the presenter is
    // attached to it.
    main.getSupportFragmentManager().beginTransaction().add(host, "editor").commitNow();
    host.editor.attachView(host);
    File file = new File(main.getCacheDir(), "square.png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // A 30x30 PNG gives the editor a real image; its width is checked again after rendering.
      Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    host.editor.launchEditor(Uri.fromFile(file));

    // The presenter starts the editor for a result; Robolectric records that start instead of
    // running it, so the test builds the EditorActivity itself from the recorded intent.
    ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
    EditorActivity opened = Robolectric.buildActivity(EditorActivity.class, asked.intent).setup().get();
    StateHandler state = opened.getStateHandler();

    List<AspectItem> aspects = state.getStateModel(UiConfigAspect.class).getAspects();
    // Only the 1:1 aspect remains, so the configuration's filtering reached the opened editor.
    assertEquals(1, aspects.size());
    assertEquals("1:1", aspects.get(0).getName());
    UiConfigAdjustment adjustments = state.getStateModel(UiConfigAdjustment.class);
    assertEquals(13, adjustments.getAdjustments().size());
    assertEquals(14, adjustments.getAdjustments().get(0).getId());
    assertEquals("Adjustment 7", adjustments.findItem(7).getName());

    photo = new RenderMatrix(30, 30);
    // The operator runs over the opened editor's state, so RoxAdjustOperation sees the contrast
    // set at launch.
    RoxOperator operator = new RoxOperator(state, true);
    operator.setOperations(Loader.class, RoxAdjustOperation.class, Export.class);
    operator.render(true);
    // A different texture from the loaded photo shows that the adjustment produced new output
    // rather than passing its source through.
    assertNotSame(photo, adjusted);
    assertEquals(30, adjusted.getWidth());
    assertEquals(0.5f, state.getStateModel(ColorAdjustmentSettings.class).getContrast(), 0f);
  }
}
