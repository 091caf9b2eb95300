/*
 * A progress-bar view that inflates its layout into itself and tints the bar with a brand colour
 * when it is constructed.
 */
package branding

import android.content.Context
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.branding.BrandingColorizer
import com.welleno.android.core.ui.ColorRes
import app.binding3.ProgressBarBinding2 as ProgressBarBinding
import javax.inject.Inject

class BrandingProgressView(context: Context) : BaseView(context) {
    private val binding: ProgressBarBinding

    @Inject
    lateinit var brandingService: BrandingColorizer

    init {
        binding = ProgressBarBinding.inflate(LayoutInflater.from(this.context), this)
        applyBranding()
    }

    private fun applyBranding() {
        brandingService.tintProgress(binding.progressBar, ContextCompat.getColor(context, ColorRes.progressTint))
    }
}
