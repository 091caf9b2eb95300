package app.screen

import androidx.fragment.app.Fragment

/**
 * A screen that moves between child screens: it adds children and pops them, or pops itself off
 * its parent.
 */
interface NavigationHost {

    /** The fragment this host is; implemented by fragments, so it is the host itself. */
    val fragment: Fragment
        get() = this as Fragment

    fun canPop(): Boolean

    fun popParent()

    fun popChild()

    fun popAll()

    /** By default the child gets no back stack entry, so it can't be popped back. */
    fun addChild(fragment: Fragment, allowPop: Boolean = false)
}
