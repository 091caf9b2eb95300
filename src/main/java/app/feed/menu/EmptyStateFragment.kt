/*
 * Shows a bottom sheet with a subtitle and one card-styled empty-state view carrying a title,
 * subtitle and illustration, padded with the context's default padding.
 */
package app.feed.menu

import android.os.Bundle
import android.view.View
import app.bottomsheet.AvatarBottomSheet
import app.branding.BrandingColorizer
import app.di.DrawableRes
import app.di.ResourceIds3
import com.welleno.android.core.ui.EmptyState
import extensions.applyPadding
import extensions.defaultPaddingPx

class EmptyStateFragment : AvatarBottomSheet() {

    lateinit var brandingColorizer: BrandingColorizer

    /**
     * The subtitle and the empty-state option are set up before super.onViewCreated runs, so the
     * base sheet already has that content when its own setup runs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSubtitle(getString(ResourceIds3.emptyStateSheetSubtitle))
        showEmptyState(view)
        super.onViewCreated(view, savedInstanceState)
    }

    private fun showEmptyState(view: View) {
        EmptyState(view.context).apply {
            applyCardStyle(true)
            setTitle(ResourceIds3.emptyStateTitle)
            setSubtitle(ResourceIds3.emptyStateSubtitle)
            setIllustrationResource(DrawableRes.emptyStateIcon)
            addOption(this)
        }.also {
            it.applyPadding(view.context.defaultPaddingPx())
        }
    }

    companion object Factory {
        @JvmField
        val TAG: String = EmptyStateFragment::class.java.name

        fun newInstance(): EmptyStateFragment = EmptyStateFragment()
    }

}
