/*
 * Holds one poll option, which counts as filled when its label is non-empty or an image is set.
 */
package com.welleno.android.core.data.model.ui.feed

data class AlteFenPollEntry(
    var label: String? = null,
    var image: AlteFenMediaAttachment.Image? = null) {

    fun hasInput(): Boolean {
        return label?.isNotEmpty() ?: false || imageValid()
    }

    fun imageValid(): Boolean {
        return image != null
    }
}
