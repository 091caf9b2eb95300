/*
 * Default click handlers that turn group UI events into actions posted on rxEventBus. Implementers
 * supply only the bus, and each getter access builds a new lambda.
 */
package app.carousel.model

import timber.log.Timber
import actions.GroupDetailAction
import app.group.GroupType
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.data.model.ui.groups.OpenTeamsAction

interface GroupActions {
    val rxEventBus: RxEventBus

    /**
     * A group with a null id posts an empty string, and a null isMember counts as not a member.
     */
    val onGroupClick: (GroupEvent) -> Unit
        get() = { event ->
            Timber.Forest.d("Group click: $event")
            when (event) {
                is GroupEvent.GroupClick -> rxEventBus.post(
                    GroupDetailAction(
                        event.groupItem.item.id ?: "",
                        event.groupItem.item.isMember == true
                    )
                )
            }
        }

    /**
     * A query without the Standard type is replaced by the discover-groups query; otherwise the
     * query passes through unchanged.
     */
    val onSeeAllClick: (GroupQuery) -> Unit
        get() = { groupQuery ->
            rxEventBus.post(
                OpenTeamsAction(
                    true,
                    if (!groupQuery.types.contains(GroupType.Standard)) GroupQuery.discoverGroups() else groupQuery
                )
            )
        }
}
