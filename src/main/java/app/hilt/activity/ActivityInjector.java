/*
 * Contract that HiltActivityBase casts its component to in order to inject a
 * ChatRecipientPickerFragment.
 */
package app.hilt.activity;

public interface ActivityInjector {

    void inject(ChatRecipientPickerFragment instance);
}
