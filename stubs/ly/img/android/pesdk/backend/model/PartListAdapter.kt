// Stand-in for the editor SDK's PartListAdapter: a live list of items over a composition's parts (one item per part,
// made once), followed by a number of extra items.
package ly.img.android.pesdk.backend.model

import ly.img.android.pesdk.ui.adapter.AdapterItem

class PartListAdapter(
    private val parts: List<CompositionPart>,
    private val extraItem: ((Int) -> AdapterItem)?,
    private val extraCount: Int,
    private val partItem: (CompositionPart) -> AdapterItem,
) : AbstractList<AdapterItem>() {
    private val items = HashMap<CompositionPart, AdapterItem>()
    private val extras = HashMap<Int, AdapterItem>()

    override val size: Int
        get() = parts.size + if (extraItem != null) extraCount else 0

    override fun get(index: Int): AdapterItem = if (index < parts.size) {
        parts[index].let { items.getOrPut(it) { partItem(it) } }
    } else {
        (index - parts.size).let { extras.getOrPut(it) { extraItem!!(it) } }
    }
}
