/*
 * Binds each FeedUser to a user_list_item row showing a name, a details line chosen by subtype,
 * and an avatar shaped from the user's id. isForViewType is always true, so this delegate claims
 * every position, and onBindViewHolder casts to the UserViewHolder that onCreateViewHolder builds.
 */
package app.feed.users

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.R
import com.welleno.android.core.data.model.ui.feed.BasicFeedUser
import com.welleno.android.core.data.model.ui.feed.FeedAudienceUser
import com.welleno.android.core.data.model.ui.feed.FeedUser
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape

class FeedUserListAdapter : BaseItemDelegate<List<FeedUser>>() {

    /**
     * The id is the hash of the user id, so two different ids with equal hashes would share an
     * item id.
     */
    override fun getItemId(items: List<FeedUser>, position: Int): Long =
        items[position].id.hashCode().toLong()

    override fun isForViewType(items: List<FeedUser>, position: Int): Boolean =
        true

    override fun onBindViewHolder(items: List<FeedUser>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val user = items[position]
        val userView = (holder as UserViewHolder).userView

        // Removes every "**" from the name, so "**Ann**" becomes "Ann"; a null displayName gives
        // an empty title.
        val title = user.displayName?.replace("**", "") ?: ""
        userView.setTitle(title)
        // Only BasicFeedUser and FeedAudienceUser supply a details line; any other FeedUser gets
        // an empty subtitle.
        val details = when (user) {
            is BasicFeedUser -> user.detailsLine
            is FeedAudienceUser -> user.description(userView.context)
            else -> ""
        }
        userView.setSubtitle(details)
        userView.setAvatar(user.profilePhotoId, user.initials, ImageShape.fromChannelId(user.id))
        userView.setAvatarClick(user.id)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.user_list_item, parent, false)
        return UserViewHolder(view)
    }

    inner class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val userView: GenericListItemView = itemView.findViewById(R.id.user_row)
    }

}
