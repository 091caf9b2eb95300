/*
 * MVP view callback that reports a setting key's new on/off state.
 */
package app.base;

import app.ui.base.MvpView;

public interface SettingsView extends MvpView {

    void onToggled(String key, boolean enabled);
}
