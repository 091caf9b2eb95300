// Stand-in for the editor SDK's HistoryState: the editor's undo history; none is kept here.
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.backend.model.state.manager.ImglyState;

public class HistoryState extends ImglyState {
}
