package app.ui.fragment

import androidx.fragment.app.Fragment
import content.ContentHost

/**
 * Content host that is itself a fragment: the fragment it gives is the host.
 */
interface ContextHolder : ContentHost {
    fun asFragment(): Fragment

    override val hostFragment: Fragment
        get() = asFragment()
}
