/*
 * Checks SnapGuides numbers directly, without any UI: positions near a guide in a 1000 by 2000
 * area are expected to snap and others to stay put. Rotations near 0, 90, 180 or 270 degrees are
 * expected to turn to that angle.
 */
package com.welleno.android;

import static org.junit.Assert.assertEquals;

import editor.guides.SnapGuides;
import graphics.MutableRect;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A sticker moved near a guide lands on it, and a rotation near a snap angle turns to that angle. */
@RunWith(RobolectricTestRunner.class)
public class SnapGuidesTest {
  @Test
  public void stickerSnapsToGuidesAndAngles() {
    SnapGuides guides = new SnapGuides(10f, 0.05f, 0.05f, 0.05f, 0.05f, true, true,
        new float[] {0f, 90f, 180f, 270f}, new StateHandler());
    MutableRect area = new MutableRect(0f, 0f, 1000f, 2000f);
    MutableRect sticker = new MutableRect(0f, 0f, 200f, 100f);

    // 495 lies 5 from 500, the middle of the 1000-wide area, and is expected to land there. 300 on
    // the later line has no guide nearby and stays put.
    assertEquals(500f, guides.snapX(495f, area, sticker), 0f);
    assertEquals(150f, guides.snapX(156f, area, sticker), 0f);
    assertEquals(300f, guides.snapX(300f, area, sticker), 0f);
    // 1008 lies 8 from 1000, the middle of the 2000-tall area.
    assertEquals(1000f, guides.snapY(1008f, area, sticker), 0f);
    assertEquals(90f, guides.snapRotation(84f, 1f, true), 0f);
    // -3 lies near the 0 angle and comes back as 360, not 0.
    assertEquals(360f, guides.snapRotation(-3f, 1f, true), 0f);
    assertEquals(45f, guides.snapRotation(45f, 1f, true), 0f);
  }
}
