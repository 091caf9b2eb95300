/*
 * Receives the image editor's show state, and changes to the horizontal flip in its transform
 * settings.
 */
package app.editor;

import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;

public interface FlipSettingsListener {
    void onEditorShowStateChanged(EditorShowState showState);

    void onHorizontalFlipChanged(TransformSettings transformSettings);
}
