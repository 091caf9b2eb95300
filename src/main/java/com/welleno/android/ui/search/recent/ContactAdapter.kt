/*
 * Lists recent conversations as avatar-and-name items and publishes the tapped conversation on a
 * relay. setContacts only swaps the list, so the caller must notify the adapter afterwards.
 */
package com.welleno.android.ui.search.recent

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.initials
import com.welleno.android.R
import com.welleno.android.core.data.model.ui.InboxItem.Conversation
import com.welleno.android.core.ui.image.ImageShape
import app.ui.binding4.AvatarLabelBinding
import com.jakewharton.rxrelay2.PublishRelay
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.min

class ContactAdapter : RecyclerView.Adapter<ContactAdapter.ContactViewHolder>() {

    private var contacts: List<Conversation> = emptyList()
    /**
     * Subscribers receive only the clicks made after they subscribe; a PublishRelay never sends
     * error or completion.
     */
    private val clickRelay: PublishRelay<Conversation> = PublishRelay.create()

    /**
     * Returns the private-chat drawable only when type is "private" and the conversation is not a
     * channel, otherwise null; it becomes the avatar background.
     */
    private fun Conversation.privateChatIcon(context: Context): Drawable?{
        return when(type == "private" && !isChannel){
            true -> AppCompatResources.getDrawable(context, R.drawable.ic_private_24dp)
            false -> null
        }
    }

    /**
     * Caps the list at ten: with 15 contacts only positions 0 to 9 are bound.
     */
    override fun getItemCount(): Int = min(contacts.size, 10)

    fun getClickRelay(): PublishRelay<Conversation> = clickRelay

    override fun onBindViewHolder(holder: ContactViewHolder, position: Int) {
        val conversation = contacts[position]
        holder.getNameView().text = conversation.subject

        holder.getAvatar().updateAvatar(
                id = conversation.photoUrl,
                fallbackText = initials(conversation.subject),
                backgroundDrawable = conversation.privateChatIcon(holder.getAvatar().context),
                shape = ImageShape.createShape(!conversation.isChannel))

        // The listener is replaced on every bind, so a recycled holder emits the conversation it
        // currently shows.
        holder.itemView.setOnClickListener {
            clickRelay.accept(conversation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactViewHolder {
        val binding = AvatarLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ContactViewHolder(binding)
    }

    fun setContacts(items: List<Conversation>) {
        contacts = items
    }

    class ContactViewHolder internal constructor(binding: AvatarLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        private val avatar = binding.avatar
        private val nameView = binding.label

        fun getAvatar() = avatar
        fun getNameView() = nameView
    }

}
