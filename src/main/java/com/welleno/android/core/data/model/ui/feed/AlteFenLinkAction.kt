/*
 * Two link edits on a selected text range: set a link, or remove it.
 */
package com.welleno.android.core.data.model.ui.feed

import ranges.SelectionRange

sealed class AlteFenLinkAction {
    class Link(val selection: SelectionRange, val text: String?, val url: String?) : AlteFenLinkAction()
    class Remove(val selection: SelectionRange) :AlteFenLinkAction()
}
