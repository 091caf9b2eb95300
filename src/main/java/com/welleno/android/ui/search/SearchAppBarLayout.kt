/*
 * Search bar view that inflates its own layout into itself and hands the close button and the
 * SearchView to its host. On construction it tints the bar, its container, the back icon and the
 * search view with the branding colors. It then tints the SearchView's inner text field and
 * magnifier icon.
 */
package com.welleno.android.ui.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SearchView
import app.branding.BrandingColorizer
import app.ui.binding4.SearchBarBinding
import androidx.appcompat.R

class SearchAppBarLayout(context: Context, attrs: AttributeSet?) :
    SearchAppBarLayoutBase(context, attrs) {

    /**
     * attachToRoot is true, so the inflated views become children of this layout.
     */
    private val binding = SearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var brandingService: BrandingColorizer

    /**
     * Finds the SearchView's inner children by appcompat's search_src_text and search_mag_icon
     * ids; text and hint get the same secondary color.
     */
    private fun configureViews() {
        // Now tint the text
        searchView.findViewById<EditText>(R.id.search_src_text).run {
            setTextColor(brandingService.getSecondary())
            setHintTextColor(brandingService.getSecondary())
        }
        searchView.findViewById<ImageView>(R.id.search_mag_icon).run {
            brandingService.tintIcon(this, brandingService.getSecondary())
        }
    }

    val backButton: AppCompatImageButton
        get() = binding.closeButton

    val searchView: SearchView
        get() = binding.searchView

    init {
        brandingService.tintBackground(this, brandingService.getPrimary())

        binding.container.run {
            brandingService.tintBackground(this, brandingService.getPrimary())
        }

        backButton.run {
            brandingService.tintIcon(this, brandingService.getSecondary())
        }

        searchView.run {
            brandingService.tintBackground(this, brandingService.getPrimary())
        }

        configureViews()
        configureViews()
    }
}
