// Stand-in for the editor SDK's EditorShowState: the editor's view state model; it draws nothing.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class EditorShowState extends ImglyState {
}
