/*
 * Assigns a ChatRecipientPresenter directly to a ChatRecipientPickerFragment's searchPresenter
 * field.
 */
package app.hilt.activity;

public final class FieldInjector {
    public static void injectField(ChatRecipientPickerFragment instance, ChatRecipientPresenter searchPresenter) {
        instance.searchPresenter = searchPresenter;
    }
}
