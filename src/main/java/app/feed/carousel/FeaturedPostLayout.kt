/*
 * Maps each featured-post style to a layout spec: item height and width in pixels, item and
 * placeholder layout resource ids, and the spacing around items. Factory.create picks one of four
 * subclasses by style. Each property is a getter that reads dimensions from the Context on every
 * access, so values follow the current resources and screen size and are not cached. The base
 * class supplies a default end gap of half padding and no edge spacing, and subclasses override
 * these where needed.
 */
package app.feed.carousel

import android.content.Context
import android.view.ViewGroup
import app.feed.featured.FeaturedDimenIds
import app.feed.featured.FeaturedLayoutIds
import util.getScreenSize
import com.welleno.android.core.data.model.ui.feed.FeedListItem.FeaturedPost.FeaturedPostStyle
import extensions.dimensionPixelSize
import extensions.halfPaddingPx
import extensions.quarterPaddingPx
import extensions.smallPaddingPx
import extensions.threeQuarterPaddingPx

sealed class FeaturedPostLayout(val context: Context) {
    
    /**
     * Pixel offsets for each side; any side not given is zero.
     */
    data class Space(val start: Int = 0, val top: Int = 0, val bottom: Int = 0, val end : Int = 0)
    
    /**
     * Only the end side gets a gap, half padding wide; the other sides stay zero unless a subclass
     * overrides this.
     */
    open val defaultSpace: Space
        get() = Space(end = context.halfPaddingPx)
    
    /**
     * Zero by default; only the full-width layout overrides it, and that layout subtracts it from
     * its item width.
     */
    open val edgeSpace : Space
        get() = Space()
    
    abstract val itemHeight : Int
    
    abstract val itemWidth : Int
    
    abstract val itemLayout : Int
    
    /**
     * Each subclass must supply this; the full-width layout also subtracts its start and end from
     * the screen width.
     */
    abstract val startSpace : Space
    
    abstract val placeholderLayout : Int
    
    class CategoryListLayout(context: Context) : FeaturedPostLayout(context){
    
        /**
         * Items fill the parent width here, so spacing goes on start, end and bottom instead of
         * only the end.
         */
        override val defaultSpace: Space
            get() = Space(start = context.halfPaddingPx, end = context.halfPaddingPx, bottom = context.halfPaddingPx)

        override val itemHeight: Int
            get() = context.dimensionPixelSize(FeaturedDimenIds.itemHeight)
    
        override val itemWidth: Int
            get() = ViewGroup.LayoutParams.MATCH_PARENT
    
        override val itemLayout: Int
            get() = FeaturedLayoutIds.itemLayout
    
        override val startSpace: Space
            get() = Space(start = context.smallPaddingPx)
    
        override val placeholderLayout: Int
            get() = FeaturedLayoutIds.placeholderLayout
    }
    
    class TrendingCarouselLayout(context: Context) : FeaturedPostLayout(context){
        
        override val itemHeight: Int
            get() = context.dimensionPixelSize(FeaturedDimenIds.trendingItemHeight)
    
        override val itemWidth: Int
            get() = context.dimensionPixelSize(FeaturedDimenIds.trendingItemWidth)
    
        override val itemLayout: Int
            get() = FeaturedLayoutIds.trendingItemLayout
    
        override val startSpace: Space
            get() = Space(start = context.smallPaddingPx)
    
        override val placeholderLayout: Int
            get() = FeaturedLayoutIds.trendingPlaceholderLayout
    }
    
    class FeaturedCarouselLayout(context: Context) : FeaturedPostLayout(context){
        
        override val itemHeight: Int
            get() = context.dimensionPixelSize(FeaturedDimenIds.itemHeight)
        
        /**
         * Eighty percent of the screen width, truncated toward zero; for example, a 1080 px screen
         * gives 864 px.
         */
        override val itemWidth: Int
            get() = (context.getScreenSize().x * 0.8).toInt()
    
        override val itemLayout: Int
            get() = FeaturedLayoutIds.itemLayout
    
        override val startSpace: Space
            get() = Space(start = context.halfPaddingPx)
    
        override val placeholderLayout: Int
            get() = FeaturedLayoutIds.placeholderLayout
    
    }
    
    class FullWidthFeaturedCarouselLayout(context: Context) : FeaturedPostLayout(context){
        
        /**
         * No gap between items; the item width below accounts for all the spacing.
         */
        override val defaultSpace: Space
            get() = Space()
    
        override val itemHeight: Int
            get() = context.dimensionPixelSize(FeaturedDimenIds.itemHeight)
        
        /**
         * Screen width minus both sides of startSpace and edgeSpace; for example, on a 1080 px
         * screen, with three-quarter padding of 12 px and quarter padding of 4 px, this gives 1080
         * - 12 - 12 - 4 - 4 = 1048 px.
         */
        override val itemWidth: Int
            get() = context.getScreenSize().x - startSpace.start - startSpace.end - edgeSpace.start - edgeSpace.end

        override val itemLayout: Int
            get() = FeaturedLayoutIds.itemLayout
    
        override val edgeSpace: Space
            get() {
                return Space(
                    start = context.quarterPaddingPx,
                    end = context.quarterPaddingPx
                )
            }
    
        override val startSpace: Space
            get() = Space(
                start = context.threeQuarterPaddingPx,
                end = context.threeQuarterPaddingPx,
                bottom = context.halfPaddingPx
            )
    
        override val placeholderLayout: Int
            get() = FeaturedLayoutIds.placeholderLayout
    
    }
    
    companion object Factory {
        /**
         * The when has no else branch, so it covers all four styles exhaustively, and adding a
         * style to FeaturedPostStyle fails to compile here until it is mapped.
         */
        fun create(context : Context, style : FeaturedPostStyle) : FeaturedPostLayout{
            return when(style){
                FeaturedPostStyle.FullWidthFeaturedCarousel -> FullWidthFeaturedCarouselLayout(context)
                FeaturedPostStyle.FeaturedCarousel -> FeaturedCarouselLayout(context)
                FeaturedPostStyle.TrendingCarousel -> TrendingCarouselLayout(context)
                FeaturedPostStyle.CategoryList -> CategoryListLayout(context)
            }
        }
    }
}
