/*
 * Shows mention suggestions as GenericListItemView rows and publishes the tapped mention on
 * mentionRelay. setMentions swaps the backing list without notifying, so the caller has to
 * dispatch the change afterwards, as MentionArea does with a DiffUtil result. The "all" mention
 * gets a fixed icon and string instead of an avatar and description.
 */
package com.welleno.android.ui.conversation.reply.mention

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.di.R
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.core.data.model.ui.base.UserStatus
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import javax.inject.Inject
import com.jakewharton.rxbinding3.view.clicks

class MentionAdapter @Inject constructor(private val brandingService: BrandingColorizer) : RecyclerView.Adapter<MentionAdapter.MentionViewHolder>() {
    private var mentions: List<Mention> = emptyList()
    /**
     * A hot relay, so subscribers receive only clicks made after they subscribe.
     */
    val mentionRelay: PublishRelay<Mention> = PublishRelay.create<Mention>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_mention, parent, false)

        return MentionViewHolder(view!!)
    }

    override fun getItemCount(): Int {
        return mentions.size
    }

    override fun onBindViewHolder(holder: MentionViewHolder, position: Int) {
        val mention = mentions[position]

        // Clears whatever a recycled row showed before it is filled again.
        holder.view.reset()
        holder.view.setTitle(mention.suggestiblePrimaryText)

        bindDescription(holder, mention)
        bindAvatar(mention, holder)

        // The mention is captured at bind time, so a tap emits the mention bound at that moment.
        holder.itemView.clicks()
                .subscribe { mentionRelay.accept(mention) }
    }

    private fun bindAvatar(mention: Mention, holder: MentionViewHolder) {
        if (!mention.isAllMention) {
            holder.view.setAvatar(
                    mention.profilePhotoId,
                    mention.initials,
                    ImageShape.createShape(true),
                    userStatus = UserStatus.from(mention.userPresenceStatus))
        } else {
            holder.view.setIcon(R.drawable.ic_mention_all)
        }
    }

    private fun bindDescription(holder: MentionViewHolder, mention: Mention) {
        if (mention.isAllMention) {
            holder.view.setSubtitle(R.string.mention_all)
        } else {
            holder.view.setSubtitle(mention.description())
        }
    }

    /**
     * Does not notify the adapter, so item count and rows stay stale until the caller dispatches
     * updates.
     */
    fun setMentions(mentions: List<Mention>) {
        this.mentions = mentions
    }

    inner class MentionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated item_mention layout must contain R.id.list_item, or findViewById yields
         * nothing to bind.
         */
        val view: GenericListItemView = itemView.findViewById(R.id.list_item)
    }
}
