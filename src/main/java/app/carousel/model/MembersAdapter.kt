package app.carousel.model

import com.welleno.android.core.data.model.ui.groups.GroupQuery

/**
 * Asks the groups presenter to load the groups of [groupQuery].
 */
data class MembersAdapter(val groupQuery: GroupQuery)
