/*
 * Wraps an edit text's input connection so that a backspace on an already empty field is published
 * to a relay instead of being passed on. Single-character surrounding deletes are rewritten as a
 * down/up pair of delete key events, so keyboards that use either style go through the same
 * empty-field check in sendKeyEvent.
 */
package com.welleno.android.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

import androidx.appcompat.widget.AppCompatEditText;

import com.jakewharton.rxrelay2.PublishRelay;

public class DeleteKeyInputConnection extends InputConnectionWrapper {

    private final AppCompatEditText editText;
    private final PublishRelay<CharSequence> deleteObservable;

    DeleteKeyInputConnection(AppCompatEditText editText, PublishRelay<CharSequence> deleteObservable, InputConnection target, boolean mutable) {
        super(target, mutable);
        this.editText = editText;
        this.deleteObservable = deleteObservable;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        // deleteSurroundingText(1, 0) is turned into a backspace key press
        if (beforeLength == 1 && afterLength == 0) {
            // Because && short-circuits, a down event swallowed on an empty field returns false
            // and the up event is never sent.
            return sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
                    && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        }

        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DEL
                && editText.getText().length() == 0) {
            // Report a delete press on an empty field instead of handling it
            deleteObservable.accept(editText.getEditableText());
            // Only the down event is intercepted; a hardware key's matching up event still goes to
            // the wrapped connection.
            return false;
        }
        return super.sendKeyEvent(event);
    }
}
