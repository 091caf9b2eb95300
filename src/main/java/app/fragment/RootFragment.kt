/*
 * Hosts one root child fragment in a frame layout and keeps its child back stack. Factory.create
 * stores the child, and onViewCreated adds it with a back stack entry, then clears the stored
 * reference. A back stack listener removes this RootFragment from its parent once the child stack
 * is empty. ChildNavigator is created lazily and wraps the child and parent manager calls that
 * SnackbarHost forwards to.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding3.FrameBinding
import app.util.addFragment
import app.navigation3.R
import app.ui.base.BindingFragment

open class RootFragment : Fragment(), BindingFragment<FrameBinding> {

    private var rootFragment: Fragment? = null

    private var rootFragmentName: String? = null

    /**
     * Stops the listener from being registered twice when the view is created more than once.
     */
    private var backStackListenerAdded = false

    /**
     * The ChildNavigator is built on first access and the same instance is returned afterwards.
     */
    private val hostLazy = lazy { createHost() }

    val snackbarHost: ChildNavigator
        get() = hostLazy.value

    private fun addBackStackListener() {
        if (backStackListenerAdded) return
        backStackListenerAdded = true
        childFragmentManager.addOnBackStackChangedListener { popIfNoChildren() }
    }

    /**
     * Once the last child entry is popped (count 0), the now-empty container pops itself from its
     * parent.
     */
    private fun popIfNoChildren() {
        if (childFragmentManager.backStackEntryCount == 0) {
            parentFragmentManager.popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A null container throws here; the binding is tagged before its root view is returned.
        return FrameBinding.inflate(inflater, container!!, false)
            .attachBindingTag()
            .root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The handed-over child exists only in the instance made by create. A recreated instance
        // keeps whatever children its manager restored, and removes itself if there are none.
        rootFragment?.let {
            snackbarHost.addChild(it, rootFragmentName.orEmpty(), true)
            rootFragment = null
            rootFragmentName = null
        } ?: run {
            if (childFragmentManager.fragments.isEmpty()) {
                parentFragmentManager.popBackStack()
            }
        }

        addBackStackListener()
    }

    inner class ChildNavigator(private val host: RootFragment) {

        /**
         * allowPop is passed through as addToBackStack, so a false value adds the child without a
         * back stack entry.
         */
        fun addChild(fragment: Fragment, fragmentName: String, allowPop: Boolean = false) {
            host.childFragmentManager.addFragment(
                R.id.fragment_container,
                fragment,
                fragmentName,
                addToBackStack = allowPop,
            )
        }

        fun popParent() {
            host.parentFragmentManager.popBackStack()
        }

        fun popChild() {
            host.childFragmentManager.popBackStack()
        }

        /**
         * Pops all but the first entry, so the root child stays: 4 entries give 3 pops. With 0
         * entries, repeat(-1) does nothing.
         */
        fun popAll() {
            val count = host.childFragmentManager.backStackEntryCount
            repeat(count - 1) {
                host.childFragmentManager.popBackStack()
            }
        }

        /**
         * True only when the root child's entry is the single one on the stack.
         */
        fun canPop(): Boolean = host.childFragmentManager.backStackEntryCount == 1
    }

    private fun createHost(): ChildNavigator {
        return ChildNavigator(this)
    }

    companion object Factory {

        /**
         * The child and name are kept in plain fields, not in the fragment arguments.
         */
        fun create(
            rootFragment: Fragment,
            rootFragmentName: String,
        ): RootFragment {
            val fragment = RootFragment()
            fragment.rootFragment = rootFragment
            fragment.rootFragmentName = rootFragmentName
            return fragment
        }

        /**
         * Appends the name to the class name with no separator: "Home" gives
         * "app.fragment.RootFragmentHome".
         */
        fun tagFor(firstChildName: String): String {
            return RootFragment::class.java.name + firstChildName
        }
    }
}
