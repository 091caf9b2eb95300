package app.feed.social

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import dimensions.Dimens
import com.jakewharton.rxrelay2.PublishRelay

/**
 * A post whose first section is a gallery, picture first: the header row with its menu, the first
 * picture with the gallery's count over it. A tap on the picture opens the post's comments. While
 * a post of this device waits to reach the server, or the card may be swiped away, the menu stays
 * without the admin entries.
 */
@Composable
fun ImageFirstFeedCard(
    modifier: Modifier,
    event: FeedEventModel,
    clickRelay: PublishRelay<CardClickAction>,
    hasUnsyncedChanges: Boolean,
    swipeToArchiveEnabled: Boolean,
) {
    val onClick: (CardClickAction) -> Unit = { clickRelay.accept(it) }
    Card(modifier = modifier.fillMaxWidth()) {
        Column {
            FeedCardHeaderRow(
                modifier = Modifier.fillMaxWidth(),
                model = event,
                onClick = onClick,
                menu = { if (!hasUnsyncedChanges) FeedCardMenu(event, swipeToArchiveEnabled, onClick) },
            )
            val first = event.cardBody?.gallery()?.data?.firstOrNull()
            Box(
                modifier = Modifier.fillMaxWidth()
                    .clickable { onClick(CardClickAction.FeedCardClick.OpenComments(event)) }
            ) {
                if (first != null) {
                    AndroidView(
                        factory = { context -> BlinkImageViewImpl(context) },
                        modifier = Modifier.fillMaxWidth(),
                        onReset = { view -> view.reset() },
                        update = { view ->
                            view.imageRequest().centerCrop()
                                .load(first.imageUrl ?: first.attachmentId, ImageSize.LARGE)
                        },
                    )
                }
                GalleryChip(
                    modifier = Modifier.align(Alignment.BottomEnd).padding(Dimens.spacingMedium()),
                    event = event,
                )
            }
        }
    }
}
