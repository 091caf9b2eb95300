/*
 * Extends a DiffItem list with group carousels: it always adds a teams carousel, and adds a
 * discover-groups carousel only when both flags are true.
 */
package app.contacts

import app.carousel.model.GroupItemsCarousel
import app.carousel.model.GroupItemsCarouselModel
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery

interface CarouselProvider {
    fun List<DiffItem>.addDefaultCarousels(showCreateButton: Boolean, hasUserGroups: Boolean): List<DiffItem> {
        // listOfNotNull drops the null branch, so the list grows by one or two items and never by
        // zero.
        return this + listOfNotNull(
            GroupItemsCarousel(
                GroupQuery.teamsList(hasUserGroups),
                GroupItemsCarouselModel.createAlternate()
            ),
            if (hasUserGroups && showCreateButton) GroupItemsCarousel(GroupQuery.discoverGroups(), GroupItemsCarouselModel.createDefault())
            else null
        )
    }
}
