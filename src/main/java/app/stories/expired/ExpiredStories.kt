/*
 * Shows a user's expired stories as a pull-to-refresh grid, or a full-width empty view when the
 * state is empty and complete. ExpiredStories owns the grid's scroll state and watches the last
 * visible item, calling onLoadMore near the end of the list; refresh status and the refresh
 * callback pass straight through to PullToRefreshBox. ExpiredStoriesGrid lays out one
 * ExpiredStoryCard per story. Each card builds its StoryContent from the story's event and reports
 * a click as an OpenStory carrying the event id and the story.
 */
package app.stories.expired

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.viewinterop.AndroidView
import app.di.ColorRes
import app.di.DimenIds
import app.di.ResourceIds3
import app.stories3.StoryCard
import app.stories3.StoryContent
import app.util.formatTimeOnlyOrEmpty
import app.util.getFloatValue
import com.welleno.android.core.data.model.ui.story.Story
import com.welleno.android.core.ui.HomeEmptyLarge
import extensions.defaultElevation
import extensions.halfPadding

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable fun ExpiredStories(
    modifier: Modifier,
    state: ExpiredStoriesState,
    onClickStory: (OpenStory) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit
) {
    val gridState = rememberLazyGridState()
    // The effect below is keyed only on gridState and lives across recompositions, so it reads the
    // stories through this updated state; a captured `state` would keep the first list size and
    // misjudge the end.
    val currentState by rememberUpdatedState(state)
    LaunchedEffect(gridState) {
        // snapshotFlow re-reads the grid layout after each change and emits the last visible item,
        // or null when nothing is laid out yet.
        snapshotFlow { gridState.layoutInfo.visibleItemsInfo.lastOrNull() }
            .collect { item ->
                // Ask for the next page once the last visible item is within two of the end
                if ((item?.index ?: 0) >= currentState.stories.size - 2) {
                    // Example: with 20 stories, last visible index 18 gives 18 >= 18 and loads
                    // more, while 17 does not. A null item counts as index 0, so a list of two or
                    // fewer stories asks for more as soon as the effect runs.
                    onLoadMore()
                }
            }
    }

    val pullRefreshState = rememberPullToRefreshState()
    // The indicator gets the same pullRefreshState and isRefreshing flag, so the spinner stays
    // visible until the state reports refreshing is over.
    PullToRefreshBox(
        isRefreshing = state.isRefreshing,
        onRefresh = onRefresh,
        state = pullRefreshState,
        modifier = modifier,
        indicator = {
            PullToRefreshDefaults.Indicator(
                modifier = Modifier.align(Alignment.TopCenter),
                state = pullRefreshState,
                isRefreshing = state.isRefreshing,
                containerColor = colorResource(id = ColorRes.refreshIndicatorContainer),
                color = colorResource(id = ColorRes.refreshIndicator)
            )
        },
        content = {
            if (state.isEmptyAndComplete()) {
                // Any other state renders the grid, even when its list is empty.
                StoriesEmptyState()
            } else {
                ExpiredStoriesGrid(gridState, state, onClickStory)
            }
        }
    )
}


/**
 * Receives the gridState created by ExpiredStories, so the load-more watcher observes this grid's
 * layout.
 */
@Composable private fun ExpiredStoriesGrid(
    gridState: LazyGridState,
    state: ExpiredStoriesState,
    onClickStory: (OpenStory) -> Unit
) {
    LazyVerticalGrid(
        state = gridState,
        columns = GridCells.Adaptive(dimensionResource(DimenIds.storyGridMinCellSize)),
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(all = halfPadding()),
        horizontalArrangement = Arrangement.spacedBy(halfPadding()),
        verticalArrangement = Arrangement.spacedBy(halfPadding()),
        content = {
            items(state.stories) { story ->
                ExpiredStoryCard(story = story, onClickStory = onClickStory)
            }
        }
    )
}

@Composable fun ExpiredStoryCard(
    modifier: Modifier = Modifier,
    story: Story,
    onClickStory: (OpenStory) -> Unit
) {
    val context = LocalContext.current
    // The card's width-to-height ratio comes from a float dimension resource, read again on each
    // composition.
    val ar = context.resources.getFloatValue(DimenIds.storyCardAspectRatio)
    StoryCard(
        story = StoryContent(
            formatTimeOnlyOrEmpty(story.event.createdAt),
            null,
            null,
            defaultElevation(),
            story.event.cardBody,
            colorResource(id = ColorRes.storyContentColor)
        ),
        modifier = modifier.aspectRatio(ar),
        onClick = { onClickStory(OpenStory(story.event.eventId, story)) },
        bottomContent = {}
    )
}

@Composable private fun StoriesEmptyState() {
    // The factory builds the view once; the update block re-applies both texts on each
    // recomposition.
    AndroidView({ HomeEmptyLarge(it) }, Modifier.fillMaxWidth()) {
        it.setTexts(ResourceIds3.emptyStoriesTitle, ResourceIds3.emptyStoriesMessage)
    }
}
