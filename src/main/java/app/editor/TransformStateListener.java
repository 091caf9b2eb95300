/*
 * Single callback that receives the image editor's show state whenever it changes.
 */
package app.editor;

import ly.img.android.pesdk.backend.model.state.EditorShowState;

public interface TransformStateListener {
    void onEditorShowStateChanged(EditorShowState showState);
}
