/*
 * Opens an editor state on an image through the brush test's helper, registers the smart stickers
 * into it and reads its asset config back by type. Two maps come out of that config: one of h_2
 * entries, keyed by group id, and one of g_2 entries, keyed by sticker id. The test checks their
 * sizes, which group id comes first, one group's sticker count, and that two sticker ids resolve
 * to particular drawable classes.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.preset.StickerConfigRegistrar;
import java.util.ArrayList;
import java.util.Map;
import ly.img.android.pesdk.backend.model.config.g_2;
import ly.img.android.pesdk.backend.model.config.h_2;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.backend.sticker_smart.SmartWeatherThermostatSticker2;
import smartstickers.SmartWeekdaySticker3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo editor's smart stickers (weekday, date, time, clock, weather) are registered in its assets, by group. */
@RunWith(RobolectricTestRunner.class)
public class EditorSmartStickersTest {
  @Test
  public void smartStickersAreRegistered() throws Exception {
    // The image name is passed to the shared helper, which returns the state handler that the
    // registration and every lookup below use.
    StateHandler editor = EditorBrushTest.openEditor("stickers.png");
    // Registration must come before the asset lookups, since the test expects these entries to
    // appear only through this call.
    StickerConfigRegistrar.registerSmartStickers(editor);

    AssetConfig assets = editor.getStateModel(AssetConfig.class);
    Map<String, h_2> groups = assets.get(h_2.class);
    assertEquals(6, groups.size());
    // Copying the keys into a list lets the test check the first key, so it asserts the map's
    // iteration order as well as its contents.
    assertEquals("imgly_smart_sticker_weekday", new ArrayList<>(groups.keySet()).get(0));
    assertEquals(8, groups.get("imgly_smart_sticker_time").getStickers().size());
    Map<String, g_2> stickers = assets.get(g_2.class);
    // 32 stickers across the 6 groups.
    assertEquals(32, stickers.size());
    assertSame(SmartWeekdaySticker3.class,
        stickers.get("imgly_smart_sticker_weekday_3").getStickerSource().getDrawableClass());
    assertSame(SmartWeatherThermostatSticker2.class,
        stickers.get("imgly_smart_sticker_weather_thermostat_2").getStickerSource().getDrawableClass());
  }
}
