/*
 * Updates a poll entry card on each edit. After the text changes, it shows how many characters
 * remain under the configured maximum, tints the card by whether the entry has any text, and then
 * rebinds the entry through the fragment. The other two callbacks do nothing.
 */
package com.welleno.android.ui.feed.altefen

import android.text.Editable
import android.text.TextWatcher
import com.welleno.android.core.data.model.ui.feed.AlteFenPollEntry
import app.ui.binding4.CardEditBinding
import app.di.ColorRes
import design.IntegerRes
import util.getColor

class PollTextWatcher(private val binding: CardEditBinding, private val fragment: AlteFenFragment, private val entry: AlteFenPollEntry?) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // A null Editable counts as length 0, so the full maximum is shown. If the maximum were 25
        // and 7 characters were typed, the label would read 18.
        val length = s?.length ?: 0
        // Remaining characters, and a different card tint once the entry has text
        binding.title.text = (fragment.requireContext().resources.getInteger(IntegerRes.POLL_MAX_LENGTH) - length).toString()
        binding.root.setCardBackgroundColor(getColor(fragment.requireContext(), if (length > 0) ColorRes.COUNTER_WARNING else ColorRes.COUNTER_NORMAL))
        AlteFenFragment.bindPollEntry(fragment, binding, entry)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
