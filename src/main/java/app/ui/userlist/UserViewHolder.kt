/*
 * Looks up a user list row's subviews once, when the holder is built. It exposes the avatar, root
 * and optional content view through the AvatarHolder and CompositeHolder accessors. The
 * CompositeDisposable slot starts empty and holds whatever setCompositeDisposable was last given.
 */
package app.ui.userlist

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds
import app.map.AvatarHolder
import app.map.CompositeHolder
import com.welleno.android.core.ui.image.AvatarView
import io.reactivex.disposables.CompositeDisposable

open class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AvatarHolder, CompositeHolder {

    /**
     * Null until setCompositeDisposable is called. The holder never creates or clears it itself.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private val rootView: View = itemView
    private val imageView: AvatarView = rootView.findViewById(ResourceIds.avatar)
    /**
     * Declared nullable, so a row layout without the content id is accepted. The other lookups
     * have non-null types and fail at construction if their id is missing from the layout.
     */
    private val contentView: View? = rootView.findViewById(ResourceIds.content)
    override fun getCompositeDisposable(): CompositeDisposable? = compositeDisposable
    override fun setCompositeDisposable(compositeDisposable: CompositeDisposable?) { this.compositeDisposable = compositeDisposable }
    override fun getRootView(): View = rootView
    override fun getImageView(): AvatarView = imageView
    override fun getContentView(): View? = contentView

    private val headerView: View = rootView.findViewById(ResourceIds.header)
    private val dividerView: View = rootView.findViewById(ResourceIds.divider)
    /**
     * Open so subclasses can override which TextView serves as the title, and likewise the
     * subtitle.
     */
    open val titleText: TextView = rootView.findViewById(ResourceIds.title)
    open val subtitleText: TextView = rootView.findViewById(ResourceIds.subtitle)

}
