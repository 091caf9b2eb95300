/*
 * Receives editor show-state changes, plus aspect and rotation changes that carry no arguments.
 */
package app.editor;

import ly.img.android.pesdk.backend.model.state.EditorShowState;

public interface TransformSettingsListener {
    void onEditorShowStateChanged(EditorShowState showState);

    void onAspectChanged();

    void onRotationChanged();
}
