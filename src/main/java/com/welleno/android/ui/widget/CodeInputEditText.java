/*
 * Provides a one-character edit field that reports two events through relays created on first use:
 * a delete key pressed while the field is empty, and input typed into a field that already holds
 * its one character. The constructor installs a length filter of one. The input connection is
 * wrapped so that delete keys reach the delete relay. Selection changes pin the cursor to the end.
 */
package com.welleno.android.ui.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import com.jakewharton.rxrelay2.PublishRelay;

public class CodeInputEditText extends AppCompatEditText {

    private PublishRelay<CharSequence> deletePressedObservable;
    private PublishRelay<CharSequence> maximumLengthHitObservable;

    public CodeInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        installMaxLengthFilter();
    }

    private void installMaxLengthFilter(){
        // Replacing the filter array drops any filters set earlier, so this one-character limit is
        // the only input filter.
        setFilters(new InputFilter[] { new MaxLengthFilter(1) });
    }

    class MaxLengthFilter extends InputFilter.LengthFilter {

        private final int maxLength;

        public MaxLengthFilter(int max) {
            super(max);
            this.maxLength = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            int dropped;

            // dropped is the room left after the edit range is replaced. For an empty field, 1 -
            // (0 - 0) = 1 and nothing fires. For one character with the cursor after it, 1 - (1 -
            // 0) = 0, so the hit event fires, and super.filter then rejects the new text.
            // Replacing a selected character gives 1 - (1 - 1) = 1.
            dropped = maxLength - (dest.length() - (dend - dstart));
            if (dropped == 0) {
                getMaximumLengthHitObservable().accept(source);
            }
            return super.filter(source, start, end, dest, dstart, dend);
        }
    }

    public PublishRelay<CharSequence> getDeletePressedObservable() {
        // Creating the relay on first access means this getter and onCreateInputConnection hand
        // out the same instance.
        if (deletePressedObservable == null) deletePressedObservable = PublishRelay.create();
        return deletePressedObservable;
    }

    public PublishRelay<CharSequence> getMaximumLengthHitObservable() {
        if (maximumLengthHitObservable == null) maximumLengthHitObservable = PublishRelay.create();
        return maximumLengthHitObservable;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // The getter is called here so the relay exists before the wrapper keeps its reference to
        // it.
        return new DeleteKeyInputConnection(this, getDeletePressedObservable(), super.onCreateInputConnection(outAttrs), true);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Every cursor move or selection is collapsed to the end of the text, so new input always
        // lands after any existing character.
        setSelection(getText().length());

    }
}
