/*
 * Wraps one image view that shows a reaction icon, tinted with an optional color through
 * setImageResourceTinted, and clears it by removing the drawable. The view takes a fixed id when
 * created and stores its feed event model under the feed event tag key.
 */
package app.feed.reaction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import app.di.ResourceIds
import app.ui.binding4.SingleImageBinding
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import extensions.setImageResourceTinted

/**
 * A view to display a reaction icon.
 * The icon is tinted with a specified color, if provided.
 */
class ReactionIconView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val binding = SingleImageBinding.inflateInto(LayoutInflater.from(context), this)

    init {
        id = ResourceIds.reactionIcon
    }

    fun bindIcon(resourceId: Int, @ColorInt color: Int?) {
        binding.imageView.setImageResourceTinted(resourceId, color)
    }

    fun clearIcon() {
        binding.imageView.setImageDrawable(null)
    }

    fun setFeedEvent(feedEventModel: FeedEventModel) {
        setTag(ResourceIds.feedEventTag, feedEventModel)
    }
}
