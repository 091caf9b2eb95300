/*
 * Base view holder for avatar rows; it stores per-row state through the app.map holder interfaces:
 * one ValueAnimator and two Rx Disposables, each kept in a private field behind a getter and
 * setter pair. The avatar view is looked up once, at construction. The other views are open
 * properties that run findViewById on every access, so subclasses can override them. The setters
 * only replace references; nothing here cancels the animator or disposes a subscription.
 */
package feed.holders

import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.welleno.android.core.ui.LikeView
import com.welleno.android.core.ui.base.ElasticView
import com.welleno.android.core.ui.image.AvatarView
import app.map.AnimatedViewHolder
import app.map.AvatarHolder
import app.map.SingleDisposableHolder
import io.reactivex.disposables.Disposable

open class AvatarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), AvatarHolder,
    AnimatedViewHolder, SingleDisposableHolder {

    private val rootView: View = itemView
    override fun getRootView(): View = rootView
    /**
     * The non-null type means the layout must contain R.id.avatar, or construction fails.
     */
    private val avatarView: AvatarView = rootView.findViewById(R.id.avatar)
    /**
     * There is no caching: each read of this and the following properties searches the view tree
     * again.
     */
    open val descriptionView: TextView
        get() = rootView.findViewById(R.id.descriptionText)

    open val likeView: LikeView
        get() = rootView.findViewById(R.id.likeView)

    open val elasticView: ElasticView
        get() = rootView.findViewById(R.id.elasticView)

    open val timeView: TextView
        get() = rootView.findViewById(R.id.timeText)

    open val dividerView: View
        get() = rootView.findViewById(R.id.dividerView)

    open val animatedView: View
        get() = rootView.findViewById(R.id.animatedView)

    override fun getImageView(): AvatarView = avatarView
    private var animator: ValueAnimator? = null
    override fun getAnimator(): ValueAnimator? = animator
    override fun setAnimator(animator: ValueAnimator?) { this.animator = animator }

    /**
     * The primary subscription, exposed through getDisposable2 and setDisposable2.
     */
    private var disposable: Disposable? = null
    override fun getDisposable2(): Disposable? = disposable
    override fun setDisposable2(disposable: Disposable?) { this.disposable = disposable }

    /**
     * A second, independent subscription exposed through the highlight accessors; setting it
     * overwrites the previous reference without disposing it.
     */
    private var secondaryDisposable: Disposable? = null
    override fun getHighlightDisposable(): Disposable? = secondaryDisposable
    override fun setHighlightDisposable(disposable: Disposable?) { secondaryDisposable = disposable }
}
