package storyitems

import com.welleno.android.core.data.model.ui.base.DiffItem

/** The stories row of a feed, with the colour (a colour resource) behind it, if any. */
data class CarouselItem(val background: Background = Background()) : DiffItem {

    data class Background(val color: Int? = null)

    override fun diffHash(): Int = hashCode()

    override fun diffId(): Long = CarouselItem::class.hashCode().toLong()
}
