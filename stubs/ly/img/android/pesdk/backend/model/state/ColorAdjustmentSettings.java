// Stand-in for the editor SDK's ColorAdjustmentSettings: the values of the colour adjustments (0 is unchanged, gamma
// 1 is unchanged); it renders nothing.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class ColorAdjustmentSettings extends Settings<ColorAdjustmentSettings.Event> {
  public enum Event { PREVIEW_DIRTY }

  private float gamma = 1f;
  private float temperature;
  private float shadows;
  private float highlights;
  private float whites;
  private float blacks;
  private float saturation;
  private float contrast;
  private float exposure;
  private float brightness;

  public ColorAdjustmentSettings() {
    super(Event.class);
  }

  /**
   * This stub has no CREATOR, so Android cannot rebuild it from a Parcel by itself, as it can the
   * SDK class. This constructor must read the ten values in the same order that writeToParcel
   * writes them.
   */
  protected ColorAdjustmentSettings(Parcel in) {
    super(in);
    float[] values = new float[10];
    in.readFloatArray(values);
    gamma = values[0];
    temperature = values[1];
    shadows = values[2];
    highlights = values[3];
    whites = values[4];
    blacks = values[5];
    saturation = values[6];
    contrast = values[7];
    exposure = values[8];
    brightness = values[9];
  }

  private void changed() {
    dispatchEvent("ColorAdjustmentSettings.PREVIEW_DIRTY");
  }

  public float getGamma() {
    return gamma;
  }

  public void setGamma(float gamma) {
    this.gamma = gamma;
    changed();
  }

  public float getTemperature() {
    return temperature;
  }

  public void setTemperature(float temperature) {
    this.temperature = temperature;
    changed();
  }

  public float getShadows() {
    return shadows;
  }

  public void setShadows(float shadows) {
    this.shadows = shadows;
    changed();
  }

  public float getHighlights() {
    return highlights;
  }

  public void setHighlights(float highlights) {
    this.highlights = highlights;
    changed();
  }

  public float getWhites() {
    return whites;
  }

  public void setWhites(float whites) {
    this.whites = whites;
    changed();
  }

  public float getBlacks() {
    return blacks;
  }

  public void setBlacks(float blacks) {
    this.blacks = blacks;
    changed();
  }

  public float getSaturation() {
    return saturation;
  }

  public void setSaturation(float saturation) {
    this.saturation = saturation;
    changed();
  }

  public float getContrast() {
    return contrast;
  }

  public void setContrast(float contrast) {
    this.contrast = contrast;
    changed();
  }

  public float getExposure() {
    return exposure;
  }

  public void setExposure(float exposure) {
    this.exposure = exposure;
    changed();
  }

  public float getBrightness() {
    return brightness;
  }

  public void setBrightness(float brightness) {
    this.brightness = brightness;
    changed();
  }

  @Override
  public boolean hasNonDefaults() {
    return gamma != 1f || temperature != 0f || shadows != 0f || highlights != 0f || whites != 0f || blacks != 0f
        || saturation != 0f || contrast != 0f || exposure != 0f || brightness != 0f;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeFloatArray(new float[] {gamma, temperature, shadows, highlights, whites, blacks, saturation, contrast,
        exposure, brightness});
  }
}
