/*
 * Drives editor tool panels on a bare StateHandler with no activity. A text design layer is
 * selected first. The text colour panel's colour and a click on the first row of the text design
 * layout panel must reach that layer and the text design UI state. A sprite layer is selected
 * next, and the tint and ink panels made after that set its two colours.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;


import layouts.PanelLayouts;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings;
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign;
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerInkToolPanel;
import ly.img.android.pesdk.ui.panels.ColorOptionStickerTintToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignColorToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignLayoutToolPanel;
import ly.img.android.pesdk.ui.panels.item.TextDesignItem;
import ly.img.android.pesdk.ui.widgets.HorizontalListView;
import textdesign.TextDesign;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The editor's panels hand what is picked (a colour, a text design) to the selected layer and the UI state. */
@RunWith(RobolectricTestRunner.class)
public class EditorPanelsTest {
  @Test
  public void pickedColoursReachTheSelectedLayer() {
    Context context = RuntimeEnvironment.getApplication();
    StateHandler editor = new StateHandler();
    LayerListSettings layers = editor.getStateModel(LayerListSettings.class);

    TextDesignLayerSettings text = new TextDesignLayerSettings();
    // Panels act on the layer selected in the layer list, so selection comes before the panels.
    layers.setSelectedLayer(text);
    // The panel is attached to a bare view, since setColor needs no layout of its own.
    TextDesignColorToolPanel textColor = new TextDesignColorToolPanel(editor);
    textColor.attach(context, new View(context));
    textColor.setColor(Color.RED);
    assertEquals(Color.RED, text.getTextColor());
    assertEquals(Color.RED, textColor.getColor());
    assertEquals(Color.RED, editor.getStateModel(UiStateTextDesign.class).getLineSpacing());

    TextDesign blocks = new TextDesign("imgly_text_design_blocks");
    // The design is registered under its id and listed as an item, so the panel can show a row for
    // it and resolve the click to this design.
    editor.getStateModel(AssetConfig.class).add(blocks.getId(), blocks);
    editor.getStateModel(UiConfigTextDesign.class).getTextDesignList()
        .add(new TextDesignItem(blocks.getId(), "Blocks"));
    View layoutView = LayoutInflater.from(context).inflate(PanelLayouts.textDesignLayoutPanel, null);
    new TextDesignLayoutToolPanel(editor).attach(context, layoutView);
    // The list's rows exist only after layout, so they are read from the view returned by
    // AppHost.layOut; row 0 is the only design listed.
    HorizontalListView designs = AppHost.layOut(layoutView).findViewById(ids.ViewIds.list);
    designs.getChildAt(0).performClick();
    assertEquals(blocks, text.getTextDesign());
    // The UI state keeps the design's id, not the design object.
    assertEquals(blocks.getId(), editor.getStateModel(UiStateTextDesign.class).getDesignName());

    SpriteLayerSettings sticker = new SpriteLayerSettings();
    // Selecting the sticker moves the target away from the text layer before the sticker panels
    // are made.
    layers.setSelectedLayer(sticker);
    // These two panels are never attached; setColor alone updates the selected layer.
    new ColorOptionStickerTintToolPanel(editor).setColor(Color.GREEN);
    new ColorOptionStickerInkToolPanel(editor).setColor(Color.BLUE);
    assertEquals(Color.GREEN, sticker.getTintColor());
    assertEquals(Color.BLUE, sticker.getInkColor());
  }
}
