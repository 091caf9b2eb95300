/*
 * Custom tab content that shows either a plain title, when no reaction is given, or a reaction
 * icon, together with a count. Selecting or deselecting the tab switches the count's text color
 * between selected and unselected colors.
 */
package app.feed.reactions2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.welleno.android.core.data.model.ui.feed.Reaction
import extensions.setVisible
import extensions.loadColorResourceDrawable
import app.util.getColor
import app.di.ColorRes
import app.ui.binding4.TextIconItemBinding

class ReactionTabView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Passing this view as parent attaches the inflated layout directly to this ConstraintLayout.
     */
    private val binding = TextIconItemBinding.inflate(LayoutInflater.from(context), this)

    fun bind(reaction: Reaction?, count: Int) {
        // A null reaction shows the title and hides the icon, and a non-null reaction does the
        // reverse.
        binding.titleView.setVisible(reaction == null)
        binding.icon.setVisible(reaction != null)

        reaction?.let {
            binding
                .icon
                .setImageDrawable(
                    loadColorResourceDrawable(context, it.icon, null)
                )
        }

        // The count is shown as plain decimal text, for example 12 becomes "12".
        binding.subtitleView.text = "$count"
    }

    override fun setSelected(selected: Boolean) {
        // The super call runs first so the view's selected state is updated before the count is
        // recolored.
        super.setSelected(selected)
        binding.subtitleView.setTextColor(getColor(context, if (selected) ColorRes.selectedTabTextColor else ColorRes.unselectedTabTextColor))
    }
}
