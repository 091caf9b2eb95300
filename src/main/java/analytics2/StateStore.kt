/*
 * Holds toggle states: a shared map of named snapshots and a current state. Every state starts as
 * Unknown.
 */
package analytics2

import java.util.Collections
import java.util.HashMap

class StateStore {
    val entries: MutableMap<String, StateSnapshot>
    var state: ToggleState = ToggleState.Unknown
    private var enabledState: ToggleState
    private var volumeState: ToggleState
    private var badgeState: ToggleState

    init {
        // The synchronized wrapper guards single calls made from several threads. Iterating over
        // entries still needs a synchronized block on the map.
        entries = Collections.synchronizedMap<String, StateSnapshot>(HashMap<String, StateSnapshot>())
        enabledState = ToggleState.Unknown
        volumeState = ToggleState.Unknown
        badgeState = ToggleState.Unknown
    }

    enum class ToggleState(label: String) {
        Enabled("Enabled"), Disabled(
            "Disabled"
        ),
        Unknown("Unknown");

        private val label: String

        init {
            this.label = label
        }

        /**
         * Returns the label, which matches the constant's name; for example, Enabled prints
         * "Enabled".
         */
        override fun toString(): String {
            return label
        }
    }

    /**
     * Any argument left out defaults to Unknown, so StateSnapshot() is all Unknown.
     */
    class StateSnapshot(
        private val enabledState: ToggleState = ToggleState.Unknown,
        val volumeState: ToggleState = ToggleState.Unknown,
        val badgeState: ToggleState = ToggleState.Unknown
    )
}
