package com.welleno.android;

import static org.junit.Assert.assertArrayEquals;

import audiomix.AudioMixer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Mixing an audio track into a video's sound adds the samples and keeps them within 16 bits. */
@RunWith(RobolectricTestRunner.class)
public class AudioMixingTest {
  @Test
  public void samplesAreSummedAndClipped() {
    short[] sound = {1000, 30000, -30000};
    AudioMixer.TrackMixingHelper.mixInto(sound, new short[] {2000, 10000, -10000}, 0f);
    assertArrayEquals(new short[] {3000, Short.MAX_VALUE, Short.MIN_VALUE}, sound);
  }
}
