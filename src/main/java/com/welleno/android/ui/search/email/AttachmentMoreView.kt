/*
 * Shows how many more attachments there are as a single line of text, using a layout inflated into
 * this view.
 */
package com.welleno.android.ui.search.email

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding4.SingleTextBinding

class AttachmentMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    private val binding = SingleTextBinding.inflate(LayoutInflater.from(context), this, true)

    @SuppressLint("SetTextI18n")
    fun setCount(count: Int) {
        // A count of 3 reads "+ 3"; the text is built in code rather than from a resource, hence
        // the lint suppression.
        binding.messageText.text = "+ $count"
    }
}
