/*
 * Shows a strip of video categories above a grid of videos and adds the picked videos to the video
 * composition. Clicking a category stores its index in UiStateVideoLibrary and fills the grid with
 * that category's items. Clicking a video builds its source on a worker thread, then adds the clip
 * and accepts the menu on the main thread. The pick item opens an external picker, and videos from
 * its result go through the same add path. Category additions reported by the category list replay
 * the saved selection after a short delay; the list callback is registered in onAttached and
 * removed in onDetached.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import composition.VideoClip
import core.AppContext
import core.Feature
import core.MediaType
import java.util.ArrayList
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.ImgLyContext
import ly.img.android.pesdk.ui.adapter.AdapterItem
import ly.img.android.pesdk.ui.adapter.ItemAdapter
import ly.img.android.pesdk.ui.model.state.UiConfigComposition
import ly.img.android.pesdk.ui.model.state.UiConfigVideoLibrary
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.model.state.UiStateVideoLibrary
import ly.img.android.pesdk.ui.panels.item.CategoryItem
import ly.img.android.pesdk.ui.panels.item.FilterItem
import ly.img.android.pesdk.ui.panels.item.PickVideoItem
import ly.img.android.pesdk.ui.panels.item.VideoClipItem
import ly.img.android.pesdk.ui.widgets.DraggableExpandView
import ly.img.android.pesdk.utils.ParcelableList
import ly.img.android.pesdk.utils.PanelAnimationListener
import ly.img.android.pesdk.utils.SourceUtils
import ly.img.android.pesdk.utils.ThreadUtils
import videolibrary.R

/**
 * Tool panel that shows the video library categories and adds the chosen videos to the composition.
 */
open class VideoLibraryToolPanel @Keep constructor(stateHandler: StateHandler) : AbstractToolPanel(stateHandler), ItemAdapter.Listener<FilterItem>, ParcelableList.Listener {
    private val configVideoLibrary: UiConfigVideoLibrary
    private val configComposition: UiConfigComposition
    private val menuState: UiStateMenu
    private val compositionSettings: VideoCompositionSettings
    private val videoLibraryState: UiStateVideoLibrary
    /**
     * May be null, so every use checks it, and createShowAnimator falls back to videoListView when
     * it is missing.
     */
    private var expandView: DraggableExpandView? = null
    /**
     * Set in preAttach, while the two adapters are set in onAttached; reading any of these
     * lateinit properties before then throws.
     */
    private lateinit var videoListView: RecyclerView
    private lateinit var categoryListView: RecyclerView
    private lateinit var categoryListAdapter: ItemAdapter
    private lateinit var videoListAdapter: ItemAdapter

    /**
     * The state objects are fetched once, at construction, and the same instances are used for the
     * whole life of the panel.
     */
    init {
        this.configVideoLibrary = stateHandler[UiConfigVideoLibrary::class]
        this.configComposition = stateHandler[UiConfigComposition::class]
        this.menuState = stateHandler[UiStateMenu::class]
        this.compositionSettings = stateHandler[VideoCompositionSettings::class]
        this.videoLibraryState = stateHandler[UiStateVideoLibrary::class]
    }

    override fun getLayoutResource(): Int = Companion.layoutResource

    final override fun feature(): Feature {
        return Feature.VIDEO_LIBRARY
    }

    /**
     * Binds the views that onAttached, the animators and the list callbacks read, so it must run
     * before any of them.
     */
    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        expandView = view.findViewById(R.id.expandView)
        videoListView = view.findViewById(R.id.grid)
        categoryListView = view.findViewById(pesdkui.R.id.optionList)
    }

    override fun onAttached(context: Context, view: View) {
        super.onAttached(context, view)

        val videoCategories = configVideoLibrary.category
        // Paired with removeCallback in onDetached, so the panel only reacts to category changes
        // while it is attached.
        videoCategories.addCallback(this)

        categoryListAdapter = ItemAdapter()
        categoryListAdapter.setData(videoCategories)
        categoryListAdapter.setOnItemClickListener(this)
        categoryListView.adapter = categoryListAdapter

        videoListAdapter = ItemAdapter()
        videoListAdapter.setOnItemClickListener(this)
        videoListView.adapter = videoListAdapter
        // Restores the saved category. getOrNull yields null for a stale or negative index, for
        // example a saved 5 with only 3 entries, and the code then falls back to the first
        // CategoryItem.
        var selectedCategory: AdapterItem? = categoryListAdapter.data.getOrNull(videoLibraryState.selectedCategory)
        if (selectedCategory == null) {
            selectedCategory = categoryListAdapter.data.firstOrNull { it is CategoryItem }
        }
        if (selectedCategory != null) {
            // Goes through onItemClick via the listener set above, which fills the video grid. If
            // no CategoryItem exists, nothing is dispatched and the grid stays empty.
            categoryListAdapter.dispatchOnItemClick(selectedCategory)
            categoryListAdapter.setSelection(selectedCategory)
        }
    }

    /**
     * Removals and invalidation are ignored; only additions refresh the selection.
     */
    override fun onBeforeItemsRemoved(data: List<*>, positionStart: Int, count: Int) {

    }

    override fun onListInvalidated(data: List<*>) {

    }

    override fun onItemRemoved(data: List<*>, position: Int) {

    }

    override fun onBeforeItemAdded(data: List<*>, position: Int) {

    }

    override fun onItemsRemoved(data: List<*>, starPosition: Int, count: Int) {

    }

    override fun onItemAdded(data: List<*>, newPosition: Int) {
        // Posted 100 ms later on the grid view's handler, so the re-selection runs on the UI
        // thread rather than inside the list callback.
        videoListView.postDelayed({ updateCategorySelection(newPosition) }, 100)
    }

    override fun onBeforeItemRemoved(data: List<*>, oldPosition: Int) {

    }

    override fun onItemsAdded(data: List<*>, startPosition: Int, endPosition: Int) {
        videoListView.postDelayed({ updateCategorySelectionRange(startPosition, endPosition) }, 100)
    }

    private fun updateCategorySelection(categoryPosition: Int) {
        // Replays the click only when the added position equals the saved selection, which reloads
        // that category's videos into the grid.
        if (videoLibraryState.selectedCategory == categoryPosition) {
            categoryListAdapter.dispatchOnItemClickAt(categoryPosition)
            categoryListAdapter.setSelectionAt(categoryPosition)
        }
    }

    // The end position is exclusive.
    private fun updateCategorySelectionRange(categoryStartPosition: Int, categoryEndPosition: Int) {
        // Example: with start 2 and end 5, a saved selection of 4 is replayed, while a saved
        // selection of 5 is not.
        val selectedCategory = videoLibraryState.selectedCategory
        if (categoryStartPosition <= selectedCategory && selectedCategory < categoryEndPosition) {
            categoryListAdapter.dispatchOnItemClickAt(videoLibraryState.selectedCategory)
            categoryListAdapter.setSelectionAt(videoLibraryState.selectedCategory)
        }
    }

    override fun isCancelable(): Boolean {
        // The panel offers no cancel; it is left through dismissMenu, which accepts.
        return false
    }

    private fun collapseExpandView() {
        if (expandView != null) {
            expandView!!.collapse()
        }
    }

    override fun createShowAnimator(panelView: View): Animator {
        // The category strip slides up by its full height and the grid container by half its
        // height, both fading in over 300 ms.
        val container = expandView ?: videoListView
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(categoryListView, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(categoryListView, "translationY", categoryListView.height.toFloat(), 0f),
                ObjectAnimator.ofFloat(container, "alpha", 0f, 1f),
                ObjectAnimator.ofFloat(container, "translationY", container.height / 2f, 0f)
        )
        animatorSet.addListener(PanelAnimationListener(categoryListView, container))
        animatorSet.duration = 300
        return animatorSet
    }

    override fun createExitAnimator(panelView: View): Animator {
        val animatorSet = AnimatorSet()
        // The whole panel fades out and drops by the grid's height rather than its own height.
        animatorSet.playTogether(ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", 0f, videoListView.height.toFloat()))
        animatorSet.addListener(PanelAnimationListener(panelView))
        animatorSet.duration = 300
        return animatorSet
    }

    override fun onDetached() {
        configVideoLibrary.category.removeCallback(this)
    }

    protected fun openVideoPicker() {
        // The cast throws if the tool view's context is not an ImgLyContext. The activity from
        // that context is needed to start the picker with a result callback.
        val stateContext = (toolView.context as ImgLyContext)
        val activity = stateContext.activity

        val intent = Intent(configComposition.intentAction)

        // Lets the receiving code read the content URIs that the picker returns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivityForResult(intent) { resultCode, data -> onVideosPicked(resultCode, data) }
        } catch (e: ActivityNotFoundException) {
            // No app can handle the picker intent, so inform the user
            Toast.makeText(AppContext.getContext(), core.R.string.videoPickerNotFound, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * A null result is ignored whatever the result code is. For multi-select results, each
     * ClipData item is resolved and kept only when it is a video; others are dropped silently. For
     * a single result, a non-video shows a toast instead. For example, 3 picked items with one
     * image yield 2 clips.
     */
    private fun onVideosPicked(resultCode: Int, data: Intent?) {
        if (data == null) {
            return
        }

        if (resultCode == Activity.RESULT_OK) {
            var videos: MutableList<VideoClip> = ArrayList<VideoClip>()
            val clipData = data.clipData
            if (clipData != null) {
                val itemCount = clipData.itemCount
                for (i in 0 until itemCount) {
                    val item = clipData.getItemAt(i)
                    val selectedUri = item.uri
                    val videoUri = if (selectedUri != null) SourceUtils.resolveUri(this.stateHandler, selectedUri) else null
                    if (videoUri != null && MediaType.fromUri(videoUri) == MediaType.VIDEO) {
                        videos.add(VideoClip(videoUri))
                    }
                }
            } else {
                val selectedUri = data.data
                val videoUri = if (selectedUri != null) SourceUtils.resolveUri(this.stateHandler, selectedUri) else null
                if (videoUri != null && MediaType.fromUri(videoUri) == MediaType.VIDEO) {
                    videos.add(VideoClip(videoUri))
                } else {
                    Toast.makeText(AppContext.getContext(), core.R.string.unsupportedVideoFormat, Toast.LENGTH_LONG).show()
                }
            }
            // Adds the clips in order on the main thread, then accepts the menu. The menu is
            // dismissed even when no clip qualified.
            ThreadUtils.runOnMainThread {
                videos.forEach {
                    compositionSettings.addVideo(it)
                }
                dismissMenu()
            }
        }
    }

    override fun onItemClick(filterItem: FilterItem?) {
        if (filterItem is CategoryItem) {
            // The stored index is what onAttached and the delayed add callbacks use to restore the
            // selection.
            val index = categoryListAdapter.indexOf(filterItem)
            videoLibraryState.selectedCategory = index
            // Resets scrolling so a new category starts at its first video.
            videoListView.scrollToPosition(0)
            videoListAdapter.setData(filterItem.items)
            if (expandView != null) {
                // Collapse is posted so it runs after the new data has been handed to the grid.
                expandView!!.post { collapseExpandView() }
            }
        } else if (filterItem is VideoClipItem) {
            // The clip source is created off the main thread. As in the picker path, addVideo and
            // dismissMenu run on the main thread.
            object : ThreadUtils.NamedThread("LoadVideoClip" + System.identityHashCode(null)) {
                override fun run() {
                    // Source creation runs on this worker thread; only the composition change and
                    // the dismiss go back to the main thread.
                    val videoSource = SourceUtils.createVideoSource(stateHandler, filterItem.source)
                    ThreadUtils.runOnMainThread {
                        compositionSettings.addVideo(VideoClip(videoSource))
                        dismissMenu()
                    }
                }
            }.execute()
        } else if (filterItem is PickVideoItem) {
            openVideoPicker()
        }
    }

    fun dismissMenu() {
        // Closing goes through the menu's accept path, so added clips are kept.
        menuState.onAcceptClicked()
    }

    override fun getHistorySettings(): Array<Class<out Settings<*>>> {
        // No settings are tracked for undo history by this panel.
        return emptyArray()
    }

    companion object {

        private val layoutResource: Int
            get() = R.layout.videoLibraryPanel


        /**
         * To open this tool if it is available
         */
        @Keep
        @JvmStatic
        fun openIfEnabled(stateHandler: StateHandler): Boolean {
            // Opens the tool only when the feature is enabled and at least one category exists.
            // Returns whether the tool was pushed.
            if (stateHandler.hasFeature(Feature.VIDEO_LIBRARY)) {
                // If there are some categories then push the video library tool
                val config = stateHandler[UiConfigVideoLibrary::class]
                if (config.category.size > 0) {
                    stateHandler[UiStateMenu::class].pushToolById("imgly_tool_video_library")
                    return true
                }
            }
            return false
        }
    }
}
