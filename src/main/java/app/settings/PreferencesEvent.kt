/*
 * RefreshEvent is the only event; each one triggers a rebuild of the preferences list.
 */
package app.settings

sealed class PreferencesEvent {
    object RefreshEvent : PreferencesEvent()
}
