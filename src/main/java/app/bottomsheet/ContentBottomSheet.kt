/*
 * Shows a fragment in a full-height bottom sheet: the fragment goes through RootFragment.create
 * into the child fragment manager. Once the view exists, insets, elevation, back handling, height
 * and a back-stack listener are set up. Back presses step through the content's own back stack,
 * the sheet closes when its child back stack empties, and each dismissal posts CloseEvent.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.binding3.FrameBinding
import app.fragment.RootFragment
import app.ui.base.BindingFragment
import app.ui.fragment.ContextHolder
import app.util.addFragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.ui.ErrorStringIds
import com.welleno.android.core.ui.IdResourceIds
import com.welleno.android.core.ui.base.activity.BaseActivityHost
import extensions.ViewUtils

class ContentBottomSheet : BaseBottomSheetFragment(), BindingFragment<FrameBinding>, ContextHolder, BaseActivityHost
{
    // Set only by newInstance and not saved, so it is null after recreation.
    private var contentFragment: Fragment? = null

    // Must be assigned before dismissal, since onDismiss posts to it.
    lateinit var rxEventBus: EventBus

    // Back stack owner of the first child fragment; null while no child exists.
    private val firstChildManager: FragmentManager?
        get() = childFragmentManager.fragments.firstOrNull()?.childFragmentManager

    fun setDraggableEnabled(enabled: Boolean) {
        dialog?.let { (it as? BottomSheetDialog)?.behavior?.isDraggable = enabled }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, ErrorStringIds.errorFour)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens expanded with no peek or collapsed state, so dragging down hides it;
        // fit-to-contents off lets it take the height set in matchSheetHeight.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                isFitToContents = false
                peekHeight = 0
                skipCollapsed = true
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return bindBinding(FrameBinding.inflate(inflater, container, false)).root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        rxEventBus.post(CloseEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If nothing was passed and no child was restored there is nothing to show, so the sheet
        // closes.
        val contentFragment = contentFragment
        if (contentFragment != null) {
            childFragmentManager.addFragment(
                IdResourceIds.container,
                RootFragment.create(contentFragment, contentFragment::class.java.name),
                tagFor(contentFragment::class.java.name),
                false,
                false,
            )
        } else if (childFragmentManager.fragments.isEmpty()) {
            dismiss()
        }

        (dialog as? BottomSheetDialog)?.attach(view)

        ViewCompat.setElevation(view, ViewUtils.dpToPx(16).toFloat())

        registerBackCallback()
        matchSheetHeight()
        observeBackStack()
        super.onViewCreated(view, savedInstanceState)
    }

    // Each call adds a callback bound to this fragment's lifecycle; the newest runs first, so a
    // later call with pressBack overrides the default.
    fun registerBackCallback(pressBack: (() -> Unit)? = null) {
        (dialog as? BottomSheetDialog)?.onBackPressedDispatcher?.addCallback(this, BackPressCallback(pressBack))
    }

    private fun observeBackStack() {
        childFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // Closes once the child back stack drops to zero entries.
                dismissWhenNoChildren()
            }
        })
    }

    private fun matchSheetHeight() {
        // Stretches the sheet container to match its parent's height.
        dialog?.findViewById<View>(R.id.design_bottom_sheet)?.apply {
            layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.MATCH_PARENT }
        }
    }

    private fun dismissWhenNoChildren() {
        if (childFragmentManager.backStackEntryCount == 0) {
            dismiss()
        }
    }

    private inner class BackPressCallback(private val pressedBack: (() -> Unit)?) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed()
        {
            // A supplied action replaces the default; otherwise one entry left closes the sheet,
            // three entries pops one, and zero entries pops nothing.
            pressedBack?.invoke() ?: run {
                when (firstChildManager?.backStackEntryCount) {
                    1 -> dismiss()
                    else -> firstChildManager?.popBackStack()
                }
            }
        }
    }

    override fun asFragment() = this

    companion object {
        fun newInstance(fragment: Fragment) = ContentBottomSheet().apply {
            contentFragment = fragment
        }

        /**
         * Joins the sheet's class name and the child name with no separator.
         */
        fun tagFor(firstChildName: String): String {
            return "${ContentBottomSheet::class.java.name}${firstChildName}"
        }
    }
}
