/*
 * Renders a horizontally paged stories viewer where each page shows one user's current story. It
 * is driven by a TalbeLorState and reports back through two event callbacks. StoriesPager keeps
 * the pager and the state in step in both directions, asks for more users and marks stories seen
 * as pages settle, and passes one player holder to every page. UserStory lays out a page as
 * content, overlay, caption, header and footer. UserStoryContent picks a deleted, loading, image
 * or video renderer from the Story subtype, and each renderer wires taps through storyTapHandler
 * and reports pause changes, which become Pause and VideoProgress events.
 */
package app.stories2

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.datasource.DataSource
import androidx.media3.ui.PlayerView
import com.welleno.android.core.data.model.ui.image.ImageSize
import com.welleno.android.core.data.model.ui.story.Story
import com.welleno.android.core.ui.feed.resolveCardImageUrl
import com.welleno.android.core.ui.image.BlinkImageViewImpl
import app.image.loader.ImageRequestBuilder
import app.ui.style.BrushTokens
import app.ui.style.TypographyTokens
import app.util.longResource
import extensions.setVisible
import extensions.storyCornerRadius
import extensions.storySpacing
import kotlinx.coroutines.flow.drop
import resources.R
import talbelor.StoriesEvent
import talbelor.TalbeLorEvent
import talbelor.TalbeLorState
import ui.stories.widget.StoryCaption
import ui.stories.widget.StoryFooter
import ui.stories.widget.StoryHeader
import ui.stories.widget.storyTapHandler

@Composable
public fun StoriesPager(
  modifier: Modifier = Modifier,
  state: TalbeLorState,
  handleViewModelEvent: (event: TalbeLorEvent) -> Unit,
  handleEvent: (event: StoriesEvent) -> Unit,
  dataSourceFactory: DataSource.Factory,
) {
  // The initial page is taken from currentUserIndex only when the pager state is first created;
  // later changes reach the pager through the effect below. Page count is a lambda, so it follows
  // the size of userStories as more users arrive.
  val pagerState: PagerState = rememberPagerState(initialPage = state.currentUserIndex, pageCount = { state.userStories.size })
  LaunchedEffect(pagerState) {
    // drop(1) skips the page reported on first collection, so opening the viewer sends no
    // PageSelected for the page the state already chose; every later change of currentPage,
    // including those made by animateScrollToPage below, is reported.
    snapshotFlow { pagerState.currentPage }
      .drop(1)
      .collect(PageIndexEmitter(handleViewModelEvent))
  }
  // Restarts whenever the state's selected user changes and scrolls the pager to that page with an
  // animation.
  LaunchedEffect(state.currentUserIndex) {
    pagerState.animateScrollToPage(state.currentUserIndex)
  }
  // Re-runs when a page settles or when the current user's story index moves within the same page.
  LaunchedEffect(pagerState.settledPage, state.getCurrentUserState().currentIndex) {
    // Ask for more users once the second to last page has settled
    if (pagerState.settledPage > pagerState.pageCount - 2) {
      // With 5 pages the test is settledPage > 3, so only the last page, index 4, sends LoadMore,
      // and it is sent again each time this effect re-runs while that page stays settled.
      handleEvent(StoriesEvent.LoadMore)
    }
    // shouldMarkSeen gets the settled page, but the user id sent comes from currentUserIndex, the
    // state's selection rather than the pager's.
    if (state.shouldMarkSeen(pagerState.settledPage)) {
      handleEvent(StoriesEvent.MarkSeen(state.userStories[state.currentUserIndex].userId))
    }
  }
  // Keyed on shouldClose, so Close is sent once per change to true rather than on every
  // recomposition; a change back to false sends nothing.
  LaunchedEffect(state.shouldClose) {
    if (state.shouldClose) {
      handleEvent(StoriesEvent.Close)
    }
  }
  // One holder is remembered here and handed to every page, so all video pages and all position
  // reads in the callbacks use the same exoPlayer.
  val playerContainer = rememberExoPlayerHolder(dataSourceFactory, state, pagerState, handleViewModelEvent)
  // Each page is one user; index is the user index that UserStory passes to getStory.
  HorizontalPager(state = pagerState, modifier = modifier, pageSpacing = storySpacing()) { index ->
    UserStory(Modifier.fillMaxSize(), state, index, handleViewModelEvent, handleEvent, playerContainer, pagerState)
  }
}

/**
 * Shows a centered deleted-story message while keeping the same tap zones as the other renderers.
 */
@Composable
private fun StoryDeleted(
  modifier: Modifier,
  screenWidth: Int,
  onPreviousPage: () -> Unit,
  onNextPage: () -> Unit,
  onPlaybackChanged: (paused: Boolean) -> Unit,
) {
  Box(modifier.storyTapHandler(screenWidth, onPreviousPage, onNextPage, onPlaybackChanged)) {
    Text(
      text = stringResource(R.string.story_deleted),
      modifier = Modifier.align(Alignment.Center),
      color = colorResource(R.color.story_deleted_text),
      style = TypographyTokens.bodyLarge,
    )
  }
}

/**
 * Loads a story image into a view-based image widget and reports playback as paused until the
 * image has loaded.
 */
@Composable
private fun StoryImage(
  description: String,
  storyData: Story,
  modifier: Modifier,
  screenWidth: Int,
  onPreviousPage: () -> Unit,
  onNextPage: () -> Unit,
  onPlaybackChanged: (paused: Boolean) -> Unit,
) {
  // Starts true so the indicator shows and a pause is reported before the first load finishes.
  var imageLoading by remember { mutableStateOf(true) }
  // Each run of update resets imageLoading, then requests a LARGE low-res version and the
  // LARGEST_ATTACHMENT image from the same resolved URL, which is null when cardBody is null. Only
  // onSuccess clears the flag, so a failed load leaves the spinner up and the pause in place.
  // onReset clears the drawable so a reused view does not keep the previous image.
  AndroidView(
    factory = { context -> BlinkImageViewImpl(context) },
    modifier = modifier
      .semantics { contentDescription = description }
      .fillMaxSize()
      .storyTapHandler(screenWidth, onPreviousPage, onNextPage, onPlaybackChanged),
    onReset = { it.setImageDrawable(null) },
    update = { view ->
      imageLoading = true
      val thumbnailUrl = storyData.event.cardBody?.resolveCardImageUrl(view.configManager)
      view.getImageHolder()
        .setLowResSize(thumbnailUrl, ImageSize.LARGE)
        .setListener(ImageRequestBuilder.ImageListenerImpl(onSuccess = { imageLoading = false }))
        .load(storyData.event.cardBody?.resolveCardImageUrl(view.configManager), ImageSize.LARGEST_ATTACHMENT)
    },
  )
  // Fades in over the image while imageLoading is true.
  StoryLoadingIndicator(isLoading = imageLoading)
  // Keyed on imageLoading, so one Pause(true) goes out when loading starts and one Pause(false)
  // when the image arrives.
  LaunchedEffect(imageLoading) {
    onPlaybackChanged(imageLoading)
  }
}

/**
 * Placeholder page for a story not yet available: it pauses playback once and shows a spinner that
 * still takes taps.
 */
@Composable
private fun StoryLoading(
  screenWidth: Int,
  onPreviousPage: () -> Unit,
  onNextPage: () -> Unit,
  onPlaybackChanged: (paused: Boolean) -> Unit,
) {
  // Nothing sets this after creation, so the indicator here stays visible for as long as this
  // composable is shown.
  val isLoading by remember { mutableStateOf(true) }
  val storyDescription: String = stringResource(R.string.story_loading)
  // Called from an effect, so playback is paused once when this story enters composition rather
  // than on every recomposition.
  LaunchedEffect(Unit) {
    onPlaybackChanged(true)
  }
  // The tap handler sits on the indicator's modifier, which StoryLoadingIndicator applies to its
  // full-size box.
  StoryLoadingIndicator(
    Modifier
      .semantics { contentDescription = storyDescription }
      .storyTapHandler(screenWidth, onPreviousPage, onNextPage, onPlaybackChanged),
    isLoading,
  )
}

/**
 * Shared spinner that fades in and out as isLoading flips.
 */
@Composable
private fun StoryLoadingIndicator(
  modifier: Modifier = Modifier,
  isLoading: Boolean,
) {
  // The duration is stored as an integer resource, read as a long and narrowed to Int because
  // tween takes its milliseconds as Int.
  val fadeDuration = LocalContext.current.longResource(R.integer.story_loading_fade_duration).toInt()
  AnimatedVisibility(
    visible = isLoading,
    enter = fadeIn(tween(fadeDuration)),
    exit = fadeOut(tween(fadeDuration)),
  ) {
    Box(modifier.fillMaxSize()) {
      CircularProgressIndicator(
        modifier = Modifier.align(Alignment.Center),
        color = colorResource(R.color.story_loading_indicator),
        trackColor = colorResource(R.color.story_loading_track),
        strokeCap = StrokeCap.Round,
      )
    }
  }
}

/**
 * Shows the shared player in a PlayerView and, when isPaused is false, lays a thumbnail image over
 * it.
 */
@Composable
private fun StoryVideo(
  description: String,
  storyData: Story,
  isPaused: Boolean,
  playerContainer: ExoPlayerHolder,
  screenWidth: Int,
  onPreviousPage: () -> Unit,
  onNextPage: () -> Unit,
  onPlaybackChanged: (paused: Boolean) -> Unit,
) {
  // factory runs once per view, so the view is bound to playerContainer.exoPlayer only at
  // creation; the built-in controller and the layout's player_controls view are both hidden.
  AndroidView(
    factory = { context ->
      val playerView = LayoutInflater.from(context).inflate(R.layout.story_player_view, null, false) as PlayerView
      playerView.clipToOutline = true
      playerView.player = playerContainer.exoPlayer
      playerView.useController = false
      playerView.controllerAutoShow = false
      playerView.resizeMode = 4
      val controlsView: View = playerView.findViewById(R.id.player_controls)
      controlsView.setVisible(false)
      playerView
    },
    modifier = Modifier
      .fillMaxSize()
      .semantics { contentDescription = description }
      .storyTapHandler(screenWidth, onPreviousPage, onNextPage, onPlaybackChanged),
  )
  // isPaused is the flag built in UserStoryContent: when false the thumbnail is composed over the
  // player, and when true the thumbnail leaves composition and the player view shows through.
  if (!isPaused) {
    // A fresh loading flag is remembered each time the thumbnail enters composition.
    var thumbnailLoading by remember { mutableStateOf(true) }
    AndroidView(
      factory = { context -> BlinkImageViewImpl(context) },
      modifier = Modifier
        .semantics { contentDescription = description }
        .fillMaxSize()
        .storyTapHandler(screenWidth, onPreviousPage, onNextPage, onPlaybackChanged),
      onReset = { it.setImageDrawable(null) },
      update = { view ->
        thumbnailLoading = true
        val thumbnailUrl = (storyData as? Story.Video)?.thumbnailUrl
        if (thumbnailUrl != null) {
          // Only Story.Video carries thumbnailUrl; any other story or a null URL leaves the view
          // empty.
          view.getImageHolder()
            .setScaleType2(ImageView.ScaleType.CENTER_CROP)
            .setListener(ImageRequestBuilder.ImageListenerImpl(onSuccess = { thumbnailLoading = false }))
            .load(thumbnailUrl, ImageSize.LARGEST_ATTACHMENT)
        }
      },
    )
  }
}

/**
 * Lays out one pager page as a column whose weighted upper box holds the rounded content, overlay,
 * caption and header, with the footer below it when the story allows one. Here pagerState is the
 * story state, while horizontalPagerState is the pager itself.
 */
@Composable
public fun UserStory(
  modifier: Modifier = Modifier,
  pagerState: TalbeLorState,
  index: Int,
  handleViewModelEvent: (event: TalbeLorEvent) -> Unit,
  handleEvent: (event: StoriesEvent) -> Unit,
  playerContainer: ExoPlayerHolder,
  horizontalPagerState: PagerState,
) {
  // The column is padded by the status and navigation bar insets, keeping the header and footer
  // clear of them.
  Column(
    modifier = modifier.statusBarsPadding().navigationBarsPadding(),
    verticalArrangement = Arrangement.spacedBy(storySpacing()),
  ) {
    // weight(1f) gives this box all the height the footer leaves.
    Box(Modifier.weight(1f)) {
      val story: Story = pagerState.getStory(index)
      // Content, overlay and caption are stacked inside the black rounded surface in that order,
      // later ones on top.
      Surface(
        modifier = Modifier,
        shape = RoundedCornerShape(storyCornerRadius()),
        color = Color.Black,
      ) {
        // isPressed arrives as the isPaused argument and isPlaying as curScreen; together they
        // decide whether a video page shows its thumbnail.
        UserStoryContent(
          Modifier,
          story,
          pagerState.isPressed,
          horizontalPagerState,
          playerContainer,
          index,
          pagerState.isPlaying,
          handleViewModelEvent,
        )
        Box(Modifier.fillMaxSize().background(BrushTokens.storyOverlay))
        // A null deleted flag counts as not deleted.
        if (story.event.deleted != true) {
          StoryCaption(story, handleEvent)
        }
      }
      // The third argument is false while the pager is scrolling; the callbacks map header actions
      // to ClickEnd, closing, and opening an event or a profile.
      StoryHeader(
        pagerState,
        index,
        !horizontalPagerState.isScrollInProgress,
        { handleViewModelEvent(TalbeLorEvent.ClickEnd) },
        { handleEvent(StoriesEvent.Close) },
        {
          // Opening an event records the player position and also sends Pause(true); opening a
          // profile records the position but sends no Pause.
          handleViewModelEvent(TalbeLorEvent.VideoProgress(playerContainer.exoPlayer.currentPosition))
          handleViewModelEvent(TalbeLorEvent.Pause(true))
          handleEvent(StoriesEvent.OpenEvent(it))
        },
        {
          handleViewModelEvent(TalbeLorEvent.VideoProgress(playerContainer.exoPlayer.currentPosition))
          handleEvent(StoriesEvent.OpenProfile(it))
        },
      )
    }
    // The story is read again for the footer; a deleted or loading story gets no footer.
    val footerStory: Story = pagerState.getStory(index)
    if (footerStory.event.deleted != true && footerStory !is Story.Loading) {
      StoryFooter(
        Modifier.fillMaxWidth().wrapContentHeight(),
        footerStory,
        {
          // As in the header, the player position is saved before opening comments or reacting.
          handleViewModelEvent(TalbeLorEvent.VideoProgress(playerContainer.exoPlayer.currentPosition))
          handleEvent(StoriesEvent.OpenComments(footerStory.event))
        },
        {
          handleViewModelEvent(TalbeLorEvent.VideoProgress(playerContainer.exoPlayer.currentPosition))
          handleEvent(StoriesEvent.React(it))
        },
        handleViewModelEvent,
      )
    }
  }
}

/**
 * Chooses the renderer for one story and builds the tap and pause callbacks that every renderer
 * shares.
 */
@Composable
public fun UserStoryContent(
  modifier: Modifier,
  story: Story,
  isPaused: Boolean,
  horizontalPagerState: PagerState,
  playerContainer: ExoPlayerHolder,
  index: Int,
  curScreen: Boolean,
  handleEvent: (event: TalbeLorEvent) -> Unit,
) {
  // These callbacks are remembered without keys, so they keep the handleEvent and playerContainer
  // from this page's first composition even if later calls pass different ones.
  val onPreviousPage: () -> Unit = remember { { handleEvent(TalbeLorEvent.ClickStart) } }
  val onNextPage: () -> Unit = remember { { handleEvent(TalbeLorEvent.ClickEnd) } }
  // A pause also records the player's current position; a resume sends only Pause(false).
  val onPlaybackChanged: (paused: Boolean) -> Unit = remember {
    { paused: Boolean ->
      handleEvent(TalbeLorEvent.Pause(paused))
      if (paused) {
        handleEvent(TalbeLorEvent.VideoProgress(playerContainer.exoPlayer.currentPosition))
      }
    }
  }
  // A width change such as rotation is not seen while this page stays composed.
  val context = LocalContext.current
  // Read once and handed to the tap handlers
  val screenWidth: Int = remember { context.resources.displayMetrics.widthPixels }
  // A missing creator title becomes an empty name in the description string.
  val creatorName: String = story.event.creatorMetadata?.title ?: ""
  val description: String = stringResource(R.string.story_content_description, creatorName)
  when (story) {
    is Story.Deleted -> {
      StoryDeleted(Modifier.fillMaxSize(), screenWidth, onPreviousPage, onNextPage, onPlaybackChanged)
    }
    is Story.Loading -> {
      StoryLoading(screenWidth, onPreviousPage, onNextPage, onPlaybackChanged)
    }
    is Story.Image -> {
      StoryImage(description, story, modifier, screenWidth, onPreviousPage, onNextPage, onPlaybackChanged)
    }
    is Story.Video -> {
      // Example: with current page 2 and isPlaying true, page 2 gets true and hides its thumbnail,
      // while page 3 gets false and shows it unless isPressed is true.
      StoryVideo(
        description,
        story,
        (horizontalPagerState.currentPage == index && curScreen) || isPaused,
        playerContainer,
        screenWidth,
        onPreviousPage,
        onNextPage,
        onPlaybackChanged,
      )
    }
  }
}
