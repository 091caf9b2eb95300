/*
 * Renders the alias-picker row of the feed list, claiming only FeedListItem.AliasPickerItem
 * positions. If the shared ChooseAliasState holds a selected alias, the row shows that alias's
 * name and avatar on the image background colour. Otherwise it shows the choose_alias prompt and a
 * placeholder icon tinted with the branding selection colour, over a translucent background of
 * that same colour. selectedAlias is read only when a row is bound, so a new selection appears
 * only after the row is rebound. Taps on the whole row and on the name view both end in
 * aliasClickRelay.
 */
package feed.adapters

import alias.picker.ChooseAliasState
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.branding.BrandingColorizer
import app.ui.binding4.AltefenHeaderBinding
import app.util.ColorUtils
import app.util.getColorCompat
import app.util.getFloatValue
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.AliasSenderItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.loadTintedDrawable
import extensions.setPadding
import extensions.sixPaddingPx
import feed.items.FeedListItem

class AliasSenderAdapter(
    private val brandingService: BrandingColorizer,
    private val aliasClickRelay: () -> Unit,
    private val chooseAliasState: ChooseAliasState,
) :
    AbsListItemAdapterDelegate<FeedListItem, DiffItem, AliasSenderAdapter.AliasSenderViewHolder>() {
    /**
     * Looks up the element at position in the full list; only AliasPickerItem entries reach this
     * delegate, which is what makes the cast in onBindViewHolder hold.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) =
        items[position] is FeedListItem.AliasPickerItem

    override fun onBindViewHolder(
        item: FeedListItem,
        holder: AliasSenderViewHolder,
        payloads: MutableList<Any>
    ) {
        val header = item as FeedListItem.AliasPickerItem
        // Null means no alias has been chosen yet, which selects the prompt branch below.
        val alias: AliasSenderItem? = chooseAliasState.selectedAlias
        // Listeners are reassigned on every bind because holders are recycled between positions.
        holder.itemView.setOnClickListener { onTitleClick(it) }
        holder.nameView.setOnClickListener { onActionClick(it) }
        // Both branches set the title, avatar content, background colour and padding, so a
        // recycled holder never keeps values from the other state.
        if (alias != null) {
            holder.nameView.setTitle(alias.name)
            holder.avatarView.setAvatar(alias.profilePhotoId, alias.initials)
            holder.avatarView.setBackgroundColor(holder.avatarView.context.getColorCompat(R.color.image_background))
            // No padding here, so the photo fills the avatar view; the prompt branch adds
            // sixPaddingPx around its icon instead.
            holder.avatarView.setPadding(0)
        } else {
            holder.nameView.setTitle(holder.nameView.context.getString(R.string.choose_alias))
            holder.avatarView.avatarRequest.loadDrawable(holder.avatarView.context.loadTintedDrawable(
                R.drawable.placeholder,
                brandingService.getMobileSelection()
            ))
            val resources = holder.getItemContext().resources
            // The float comes from a dimen resource, and ColorUtils.withAlpha applies it to the
            // selection colour so the tint behind the icon is translucent.
            val alpha = resources.getFloatValue(R.dimen.alpha)
            holder.avatarView.setBackgroundColor(ColorUtils.withAlpha(brandingService.getMobileSelection(), alpha))
            holder.avatarView.setPadding(holder.avatarView.context.sixPaddingPx())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup) = AliasSenderViewHolder(
        AltefenHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    /**
     * The clicked view is not used; this handler and onActionClick both just fire the relay.
     */
    private fun onTitleClick(view: View) {
        aliasClickRelay()
    }

    private fun onActionClick(view: View) {
        aliasClickRelay()
    }


    /**
     * Holds the avatar and dropdown views of the inflated binding so that bind does not look them
     * up again.
     */
    inner class AliasSenderViewHolder(binding: AltefenHeaderBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val avatarView = binding.avatar
        val nameView = binding.dropdown
    }
}
