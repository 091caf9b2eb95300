/*
 * Carries a group query and whether the requested page is the first one.
 */
package app.carousel.model

import com.welleno.android.core.data.model.ui.groups.GroupQuery

data class GroupItemSyncEvent(
    val firstPage: Boolean,
    val groupQuery: GroupQuery
)
