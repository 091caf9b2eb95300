package app.restart

import androidx.lifecycle.LifecycleOwner

/**
 * Something with a lifecycle whose state a [Restarter] saves and restores across a restart.
 */
interface RestartOwner : LifecycleOwner
