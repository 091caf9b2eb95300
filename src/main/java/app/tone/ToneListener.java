/*
 * View callbacks that receive a loaded AssistMode, a failure's Throwable, or an updated
 * AssistEditor.
 */
package app.tone;

import app.ui.base.MvpView;

public interface ToneListener extends MvpView {
    void onLoaded(final AssistMode model);
    void onFailure(final Throwable e);
    void onUpdate(final AssistEditor assistEditor);
}
