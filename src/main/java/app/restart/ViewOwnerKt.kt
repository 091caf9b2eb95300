package app.restart

import android.view.View

/// **********
// Kotlin util
// ***********
/**
 * [RestartOwner] associated with this [View], or else with the nearest of its ancestors that has one.
 * Setting it associates the owner with this [View].
 */
var View.owner: RestartOwner?
    @JvmName("findOwner")
    get() = generateSequence(this) { it.parent as? View }
        .mapNotNull { it.getTag(R.id.ownerTagKey) as? RestartOwner }
        .firstOrNull()
    set(value) {
        // Only tags this view; descendants reach it through the getter's walk up the parent chain.
        setTag(R.id.ownerTagKey, value)
    }
