// Stand-in for the editor SDK's touch event on the preview (obfuscated name): the motion event it wraps.
package ly.img.android.pesdk.utils;

import android.view.MotionEvent;

public class Event2 {
  private final MotionEvent motionEvent;

  public Event2(MotionEvent motionEvent) {
    this.motionEvent = motionEvent;
  }

  public MotionEvent getMotionEvent() {
    return motionEvent;
  }
}
