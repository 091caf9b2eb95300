// Stand-in for the editor SDK's AbsLayerSettings: the settings of one editor layer; it renders nothing.
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public abstract class AbsLayerSettings extends ImglyState {
}
