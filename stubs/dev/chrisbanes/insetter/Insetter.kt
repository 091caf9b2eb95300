// Stand-in for Insetter's applyInsetter DSL: adds the chosen window insets to the view's initial padding or margins each time insets are dispatched.
package dev.chrisbanes.insetter

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets

fun View.applyInsetter(build: InsetterDsl.() -> Unit) {
    InsetterDsl(this).apply(build).install()
}

class InsetterDsl internal constructor(private val view: View) {
    private var paddingTypes = 0
    private var marginTypes = 0
    private val syncedViews = mutableListOf<View>()

    /** Chooses the inset types that the [apply] block applies as padding or margin. */
    fun type(
        ime: Boolean = false,
        navigationBars: Boolean = false,
        statusBars: Boolean = false,
        apply: InsetterApplyTypeDsl.() -> Unit,
    ) {
        var types = 0
        if (ime) types = types or WindowInsets.Type.ime()
        if (navigationBars) types = types or WindowInsets.Type.navigationBars()
        if (statusBars) types = types or WindowInsets.Type.statusBars()
        val target = InsetterApplyTypeDsl().apply(apply)
        if (target.padding) paddingTypes = paddingTypes or types
        if (target.margin) marginTypes = marginTypes or types
    }

    /** The views that follow this view's inset animation; without animations they stay in place. */
    fun syncTranslationTo(vararg views: View) {
        syncedViews += views
    }

    internal fun install() {
        val initialPadding = intArrayOf(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
        val params = view.layoutParams as? ViewGroup.MarginLayoutParams
        val initialMargins = params?.let { intArrayOf(it.leftMargin, it.topMargin, it.rightMargin, it.bottomMargin) }
        view.setOnApplyWindowInsetsListener { v, windowInsets ->
            if (paddingTypes != 0) {
                val insets = windowInsets.getInsets(paddingTypes)
                v.setPadding(
                    initialPadding[0] + insets.left,
                    initialPadding[1] + insets.top,
                    initialPadding[2] + insets.right,
                    initialPadding[3] + insets.bottom,
                )
            }
            val margins = v.layoutParams as? ViewGroup.MarginLayoutParams
            if (marginTypes != 0 && margins != null && initialMargins != null) {
                val insets = windowInsets.getInsets(marginTypes)
                margins.setMargins(
                    initialMargins[0] + insets.left,
                    initialMargins[1] + insets.top,
                    initialMargins[2] + insets.right,
                    initialMargins[3] + insets.bottom,
                )
                v.layoutParams = margins
            }
            windowInsets
        }
        // A view that is not yet attached gets no request; Insetter requests insets once the view
        // attaches.
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
        }
    }
}

class InsetterApplyTypeDsl internal constructor() {
    internal var padding = false
    internal var margin = false

    /**
     * The animated flag is ignored here and in margin, so insets are applied only when they are
     * dispatched; Insetter with the flag set also follows inset animations.
     */
    fun padding(animated: Boolean = false) {
        padding = true
    }

    fun margin(animated: Boolean = false) {
        margin = true
    }
}
