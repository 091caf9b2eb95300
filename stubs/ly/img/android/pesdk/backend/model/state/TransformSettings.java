// Stand-in for the editor SDK's TransformSettings: the transform settings model; it renders nothing.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class TransformSettings extends ImglyState {
}
