// Stand-in for the editor SDK's SeekSlider: a value between min and max that snaps to a value and tells its listener; it draws nothing.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import kotlin.jvm.functions.Function1;

public class SeekSlider extends View {
  public interface OnSeekBarChangeListener {
    void onSeekPreview(SeekSlider slider, float value);

    void onSeekValueChanged(SeekSlider slider, float value);
  }

  private float min;
  private float max = 1f;
  private float value;
  private float snapValue = Float.NaN;
  private float neutralStartPoint;
  private Function1<Float, String> labelFormatter;
  private OnSeekBarChangeListener listener;

  public SeekSlider(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public Function1<Float, String> getLabelFormatter() {
    return labelFormatter;
  }

  public void setLabelFormatter(Function1<Float, String> labelFormatter) {
    this.labelFormatter = labelFormatter;
  }

  public void setMin(float min) {
    this.min = min;
  }

  public void setMax(float max) {
    this.max = max;
  }

  public void setSnapValue(float snapValue) {
    this.snapValue = snapValue;
  }

  public void setNeutralStartPoint(float neutralStartPoint) {
    this.neutralStartPoint = neutralStartPoint;
  }

  public float getValue() {
    return value;
  }

  /** Sets the value, kept within min and max, without telling the listener. */
  public void setValue(float value) {
    this.value = Math.max(min, Math.min(max, value));
  }

  public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
    this.listener = listener;
  }

  /** A drag across the slider sets the value at the finger (snapping near the snap value): previewed while it moves, committed when it lifts. */
  @Override
  public boolean onTouchEvent(android.view.MotionEvent event) {
    float at = min + (max - min) * Math.max(0f, Math.min(1f, event.getX() / Math.max(1, getWidth())));
    setValue(Math.abs(at - snapValue) < (max - min) / 20f ? snapValue : at);
    if (listener != null && event.getActionMasked() == android.view.MotionEvent.ACTION_UP) {
      listener.onSeekValueChanged(this, value);
    } else if (listener != null) {
      listener.onSeekPreview(this, value);
    }
    return true;
  }
}
