// Stand-in for the editor SDK's LayerListSettings: keeps which layer is selected.
package ly.img.android.pesdk.backend.model.state;

import android.os.Parcel;

import ly.img.android.pesdk.backend.model.state.layer.AbsLayerSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

public class LayerListSettings extends Settings<LayerListSettings.Event> {
  public enum Event {
    SELECTED_LAYER
  }

  public static final Creator<LayerListSettings> CREATOR = new Creator<LayerListSettings>() {
    @Override
    public LayerListSettings createFromParcel(Parcel source) {
      return new LayerListSettings(source);
    }

    @Override
    public LayerListSettings[] newArray(int size) {
      return new LayerListSettings[size];
    }
  };

  private AbsLayerSettings selectedLayer;

  public LayerListSettings() {
    super(Event.class);
  }

  /**
   * Nothing about the selected layer is written or read here, so a copy restored from a Parcel
   * starts with no layer. The SDK class keeps its layers across parcelling.
   */
  protected LayerListSettings(Parcel in) {
    super(in);
  }

  @Override
  public boolean hasNonDefaults() {
    return selectedLayer != null;
  }

  public AbsLayerSettings getSelectedLayer() {
    return selectedLayer;
  }

  public void setSelectedLayer(AbsLayerSettings layer) {
    this.selectedLayer = layer;
    dispatchEvent("LayerListSettings.SELECTED_LAYER");
  }

  public AbsLayerSettings getCurrentLayerSettings() {
    return selectedLayer;
  }
}
