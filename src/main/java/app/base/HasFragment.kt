package app.base

import androidx.fragment.app.Fragment

/**
 * Marks a type that is mixed into a fragment or one of its views.
 */
interface HasFragment {

    /** The fragment this is mixed into; fragments are it themselves, views override it. */
    val fragment: Fragment
        get() = this as Fragment
}
