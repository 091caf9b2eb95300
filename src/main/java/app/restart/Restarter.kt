package app.restart

import android.os.Bundle
import androidx.lifecycle.Lifecycle

/**
 *  Controls the [StateRegistry] of a [RestartOwner].
 *
 *  Use [Restarter.create] to obtain an instance.
 */
class Restarter private constructor(private val owner: RestartOwner) {

    /**
     * Set by [register]; lets [performRestore] register lazily when nothing called [register]
     * before it.
     */
    private var restored = false

    /**
     * [StateRegistry] of the owner, managed by the [Restarter]
     */
    val registry: StateRegistry = StateRegistry()

    companion object {

        /**
         * Creates a [Restarter] for [owner]
         */
        @JvmStatic
        fun create(owner: RestartOwner) = Restarter(owner)
    }

    /**
     * Registers restarter in [owner]: observes the owner's lifecycle and attaches the [registry] to it.
     *
     * Must be called while the owner's lifecycle is still INITIALIZED, otherwise it throws.
     */
    fun register() {
        val lifecycle = owner.lifecycle
        // The check runs before the observer is added, so a late call throws without a
        // half-registered observer or attached registry.
        if (lifecycle.currentState != Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(RestarterObserver(owner))
        registry.attach(lifecycle)
        restored = true
    }

    /**
     * Performs restoring from the [bundle], calling [register] first if that hasn't happened yet.
     *
     * Once the owner has reached the STARTED lifecycle state [performRestore]
     * can't be called anymore (it will throw an exception).
     *
     * @param bundle Bundle with data, which previously passed to [performSave]
     */
    fun performRestore(bundle: Bundle?) {
        if (!restored) {
            register()
        }
        val lifecycle = owner.lifecycle
        // Runs after the lazy [register], so a first call past INITIALIZED already throws inside
        // [register].
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            throw IllegalStateException("performRestore cannot be called when owner is ${lifecycle.currentState}")
        }
        registry.restore(bundle)
    }

    /**
     * Saves the state of the [registry] to the Bundle
     *
     * @param outBundle non-null bundle where to save the state
     */
    fun performSave(outBundle: Bundle) = registry.save(outBundle)
}
