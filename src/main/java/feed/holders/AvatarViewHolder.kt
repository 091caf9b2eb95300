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

    override val rootView: View = itemView
    /**
     * Looked up once when the holder is built and returned by imageView; every open getter below
     * runs findViewById again on each read.
     */
    private val avatarView: AvatarView = rootView.findViewById(R.id.avatar)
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

    override val animatedView: View
        get() = rootView.findViewById(R.id.animatedView)

    override val imageView: AvatarView
        get() = avatarView
    /**
     * Each holder keeps its own animator and disposables, so work started for one row can be found
     * and stopped through the holder that started it.
     */
    override var animator: ValueAnimator? = null

    override var disposable: Disposable? = null

    override var secondaryDisposable: Disposable? = null
}
