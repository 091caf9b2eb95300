/*
 * Builds an editor state on an image, selects a text design layer holding "Hello", adds one design
 * to the assets and to the UI's design list, and picks it by clicking the first row of the
 * inflated layout panel. A renderer is then made for that layer, attached, given the same 300 by
 * 200 area and asked to render. The test checks the layer's c1, X0, N1 and d1 values after
 * rendering, then turns on the transform's horizontal flip and expects d1 to turn true. Order
 * matters: the handler registration, selection and text come before the panel click, and the
 * renderer is built only after the pick.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;

import app.editor.HorizontalFlipStateHandler;
import app.editor.TextDesignStickerRenderer;
import layouts.PanelLayouts;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.panels.TextDesignLayoutToolPanel;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import render.RenderRequest;
import textdesign.TextDesign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * In the photo editor, a text design picked for a text layer is laid out and placed on the picture by its layer, and
 * flipping the picture flips the layer with it.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTextDesignTest {
  @Test
  public void textDesignLayerIsPlacedAndFlipsWithThePicture() throws Exception {
    StateHandler editor = EditorBrushTest.openEditor("text.png");
    // Registers the flip handler for the renderer class before the flip at the end, so that flip
    // change can reach the layer.
    editor.registerEventCalls(TextDesignStickerRenderer.class, new HorizontalFlipStateHandler());
    // The show state gets the same 300 by 200 rectangle the renderer is given below, so both work
    // on one area.
    editor.getStateModel(EditorShowState.class).L(new RectF(0, 0, 300, 200), false);
    TextDesignLayerSettings text = editor.getStateModel(TextDesignLayerSettings.class);
    // The layer is selected before the panel acts, since the panel's pick is meant for the
    // selected layer.
    editor.getStateModel(LayerListSettings.class).setSelectedLayer(text);
    text.setText("Hello");

    Context context = RuntimeEnvironment.getApplication();
    TextDesign blocks = new TextDesign("imgly_text_design_blocks");
    // The design is stored in the asset config under its id and listed in the UI config by that
    // same id, which is what ties the list row to the asset.
    editor.getStateModel(AssetConfig.class).add(blocks.getId(), blocks);
    editor.getStateModel(UiConfigTextDesign.class).getTextDesignList().add(new TextDesignItem(blocks.getId(), "Blocks"));
    View panel = LayoutInflater.from(context).inflate(PanelLayouts.textDesignLayoutPanel, null);
    new TextDesignLayoutToolPanel(editor).attach(context, panel);
    // The panel is laid out before the lookup, because the horizontal list has no child rows to
    // click until layout has built them.
    HorizontalListView designs = AppHost.layOut(panel).findViewById(ids.ViewIds.list);
    designs.getChildAt(0).performClick();

    TextDesignStickerRenderer layer = new TextDesignStickerRenderer(editor, text);
    layer.attachToUI();
    // The renderer gets the 300 by 200 rectangle before rendering, matching the show state's area
    // set earlier.
    layer.m(new Rect(0, 0, 300, 200));
    assertTrue(layer.render(new RenderRequest(true)));
    assertTrue(text.c1());
    // X0 must be 0.5 within a tolerance of 0.01 either side.
    assertEquals(0.5f, text.X0(), 0.01f);
    assertFalse(text.N1());
    assertFalse(text.d1());

    // Only the picture's transform changes here; d1 reading true afterwards shows the registered
    // handler carried the flip to the layer.
    editor.getStateModel(TransformSettings.class).setHorizontalFlip(true);
    assertTrue(text.d1());
  }
}
