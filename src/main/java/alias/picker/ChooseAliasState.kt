/*
 * Holds the picked alias and pushes each non-null choice through a BehaviorRelay, which replays
 * the latest one to new subscribers.
 */
package alias.picker

import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.jakewharton.rxrelay2.BehaviorRelay
import javax.inject.Inject

class ChooseAliasState @Inject constructor() {
    private val subject = BehaviorRelay.create<AliasSenderItem>()

    // Only non-null selections are emitted
    var selectedAlias: AliasSenderItem? = null
        set(value) {
            field = value
            value?.let { subject.accept(it) }
        }

    fun clear() {
        // Emits nothing, so subscribers keep the last alias they saw.
        selectedAlias = null
    }

    fun getSubject() = subject
}
