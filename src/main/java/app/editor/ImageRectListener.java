/*
 * Single callback that gets the image editor's show state when its image rectangle changes.
 */
package app.editor;

import ly.img.android.pesdk.backend.model.state.EditorShowState;

public interface ImageRectListener {
    void onImageRectChanged(EditorShowState showState);
}
