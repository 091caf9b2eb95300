package app.feed.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import app.ui.binding4.TextItemBinding
import app.util.getColor
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import com.welleno.android.core.ui.UiColorIds
import com.welleno.android.core.ui.UiResourceIdsOne
import com.welleno.android.core.ui.UiStyleIds

/**
 * A card that shows the label of a reaction above its icon in [ReactionBar].
 * It starts fully transparent; the text is set through [setText].
 */
class ReactionLabelCard(context: Context, attrs: AttributeSet? = null) : MaterialCardView(context, attrs) {

    private val binding = TextItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        applyCardStyle(attrs)
    }

    fun applyCardStyle(attrs: AttributeSet?) {
        // Starts invisible. LabelLayoutListener fades the card in only after the popup has been
        // positioned from its measured width.
        alpha = 0f
        // Shape comes from a style resource, used for both the shape and its overlay
        val shapeStyle = UiStyleIds.cardShape
        // The same style supplies both the shape and its overlay.
        shapeAppearanceModel = ShapeAppearanceModel.builder(context, shapeStyle, shapeStyle).build()
        setCardBackgroundColor(getColor(context, UiColorIds.cardBackground))
        cardElevation = context.resources.getDimensionPixelSize(UiResourceIdsOne.cardElevation).toFloat()
    }

    fun setText(@StringRes resId: Int) {
        binding.text.setText(resId)
    }
}
