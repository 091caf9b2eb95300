/*
 * Shows the clips of a video composition as a horizontal strip that can hold an extra add tile.
 * Tapping a clip selects it and opens the trim tool. Tapping the add tile opens a library panel or
 * the system video picker. Once a state handler is attached, the list is built over the
 * composition's videos on a later pass, and an ItemTouchHelper is wired in. Drags are animated in
 * the adapter during `onMove` and written back to the composition settings in `clearView`, and
 * detaching releases the touch helper and the click listener.
 */
package ly.img.android.pesdk.ui.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.widget.Toast

import androidx.annotation.Keep
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.lang.reflect.InvocationTargetException

import ly.img.android.pesdk.backend.model.CompositionPart
import ly.img.android.pesdk.backend.model.PartListAdapter
import ly.img.android.pesdk.backend.model.PendingVideo
import ly.img.android.pesdk.backend.model.state.VideoCompositionSettings
import ly.img.android.pesdk.backend.model.state.VideoState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.activity.ImgLyContext
import ly.img.android.pesdk.ui.adapter.AdapterItem
import ly.img.android.pesdk.ui.adapter.RelaySubject
import ly.img.android.pesdk.ui.model.state.UiConfigComposition
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.VideoLibraryToolPanel
import ly.img.android.pesdk.ui.panels.item.PanelItem
import ly.img.android.pesdk.ui.viewholder.DefaultViewHolder
import ly.img.android.pesdk.utils.ResettableLazy
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.resolve

import common.AppContext
import common.FileType
import common.Strings

import res.Layouts

open class VideoComposerView : HorizontalListView {
    @Keep
    constructor(context: Context) : this(context, null, 0)

    @Keep
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @Keep
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * These state lookups are lazy and go through `stateHandler`, so they must not be read before
     * a handler is attached; `populateList` only runs after attach, which keeps that order.
     */
    private val uiConfig by lazy { stateHandler.getStateObservable(UiConfigComposition::class.java) }
    private val menuState by lazy { stateHandler.getStateObservable(UiStateMenu::class.java) }
    private val videoState by lazy { stateHandler.getStateObservable(VideoState::class.java) }
    private val videoCompositionSettings by lazy {
        stateHandler.getStateObservable(VideoCompositionSettings::class.java)
    }

    /**
     * Replaced on each `setListAdapter` call; the touch callback always reads `itemCount` from the
     * current instance.
     */
    private var adapter = RelaySubject()

    /**
     * Each call builds a fresh adapter, fills it, installs it on the list and routes its clicks to
     * `onItemClicked`.
     */
    private fun setListAdapter(adapterList: List<AdapterItem>) {
        adapter = RelaySubject()
            .also { it.setItems(adapterList) }
            .also { setAdapter(it) }
            .also { it.setItemClickListener(this::onItemClicked) }
    }

    override fun onStateHandlerAttached(stateHandler: StateHandler?) {
        super.onStateHandlerAttached(stateHandler)
        // The `!!` throws if a null handler is passed. The add-tile flag is read once here, so
        // later config changes take effect only on the next attach.
        val showAddItem = stateHandler!!.getStateModel(UiConfigComposition::class).isLibraryVisible

        // Defers building the list to a later pass of the view's message queue instead of doing it
        // inside the attach callback.
        post {
            populateList(showAddItem)
        }
    }

    private fun populateList(showAddItem: Boolean) {
        // Set Track List
        setListAdapter(
            videoCompositionSettings.videos.let {
                // Wraps the composition's video list. It passes an add-item factory and a count of
                // 1 only when the library flag is set, and uses `VideoItem` for each clip.
                PartListAdapter(
                    it, if (showAddItem) { _: Int -> VideoAddItem() } else null,
                    if (showAddItem) 1 else 0,
                    ::VideoItem
                )
            }
        )
        // Reading `value` creates the helper on first use and binds it to this list.
        itemTouchHelperLazy.value.attachToRecyclerView(this)
        itemAnimator = DefaultItemAnimator()
    }

    override fun onStateHandlerDetached(stateHandler: StateHandler?) {
        super.onStateHandlerDetached(stateHandler)
        // `ifInitialized` avoids creating a helper only to detach it.
        itemTouchHelperLazy.ifInitialized { it.attachToRecyclerView(null) }
        // Stops the current adapter from calling back into this view after detach.
        adapter.setItemClickListener(null)
    }

    /**
     * Null and any other item types are ignored.
     */
    private fun onItemClicked(item: AdapterItem?) {
        when (item) {
            is VideoAddItem -> {
                openPicker()
            }
            is VideoItem -> {
                videoState.selectVideo(item.video)
                // The clip is selected before the trim tool is pushed, so the tool opens on that
                // clip.
                menuState.pushToolById("imgly_tool_composition_trim")
            }
        }
    }

    protected fun openPicker() {
        // Calls `openIfEnabled` on the library panel through reflection. The system picker is used
        // only when that call returns false or fails.
        val library = isLibraryEnabled()
        if (!library) {
            // Assumes the view's context is an `ImgLyContext`; any other context throws a
            // `ClassCastException` here.
            val imageResultLauncher = (context as ImgLyContext).resultLauncher
            // The picker action comes from the composition UI config, and the read-grant flag lets
            // the picked URIs be opened.
            val intent = Intent(uiConfig.videoPickAction).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            try {
                imageResultLauncher.launchForResult(intent, this::onVideosPicked)
            } catch (e: ActivityNotFoundException) {
                // Shown when no installed app handles the pick action.
                Toast.makeText(AppContext.context, Strings.NO_PICKER_APP, Toast.LENGTH_LONG).show()
            }
        }
    }

    override fun onDragEvent(event: DragEvent): Boolean {
        return super.onDragEvent(event)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun onVideosPicked(resultCode: Int, intent: Intent?) {
        // A cancelled pick or a result without an intent changes nothing.
        if (resultCode != Activity.RESULT_OK || intent == null) return
        val selectedVideos = ArrayList<PendingVideo>()

        // Multi-select results arrive as clip data. Each URI is resolved through the state handler
        // and kept only if it is a video, and non-videos are skipped without a message. For
        // example, 3 items with one image add 2 clips.
        intent.clipData?.let { clipData ->
            for (index in 0 until clipData.itemCount) {
                val uri = clipData.getItemAt(index).uri?.let { stateHandler.resolve(it) }

                if (uri != null && FileType.typeOf(uri) == FileType.VIDEO) {
                    selectedVideos.add(PendingVideo(uri))
                }
            }
        } ?: run {
            // A single pick arrives in `data`. If it is missing or not a video, a toast is shown
            // and nothing is added.
            val pickedUri = intent.data?.let { stateHandler.resolve(it) }
            if (pickedUri != null && FileType.typeOf(pickedUri) == FileType.VIDEO) {
                selectedVideos.add(PendingVideo(pickedUri))
            } else {
                Toast.makeText(AppContext.context, Strings.NOT_A_VIDEO, Toast.LENGTH_LONG).show()
            }
        }

        // Clips are added in picked order on the main thread, then the adapter commits and fully
        // refreshes.
        ThreadUtils.runOnMainThread {
            selectedVideos.forEach {
                videoCompositionSettings.addVideo(it)
            }
            adapter.commitChanges()
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Created on first `value` access; the initializer already attaches the helper to this list.
     */
    private val itemTouchHelperLazy = ResettableLazy {
        ItemTouchHelper(TouchCallback()).also { it.attachToRecyclerView(this) }
    }

    /**
     * Drags are allowed in every horizontal direction; a swipe mask of 0 turns swiping off.
     */
    @Keep
    inner class TouchCallback :
        ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT or ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {

        /**
         * The last holder a drag moved over. It stays null while no move has succeeded, and
         * `clearView` saves nothing in that case.
         */
        private var latestTarget: RecyclerView.ViewHolder? = null

        fun startDrag(viewHolder: RecyclerView.ViewHolder) {
            latestTarget = null
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val startPosition = viewHolder.adapterPosition
            val endPosition = target.adapterPosition

            // `itemCount - 2` is the highest movable position. With 4 items, positions 0 to 2 may
            // move and position 3 may not, on either side of the move.
            if (startPosition > adapter.itemCount - 2 || endPosition > adapter.itemCount - 2) {
                cancelLongPress()
                return false
            }

            val startHolder = findViewHolder(viewHolder) as? VideoItemViewHolder
            val endHolder = findViewHolder(target) as? VideoItemViewHolder

            // A move is refused unless both sides resolve to clip holders.
            if (null == startHolder || null == endHolder) {
                cancelLongPress()
                return false
            }

            latestTarget = target

            // Only the adapter is told about the move here; the composition itself is updated when
            // the drag ends in `clearView`.
            adapter.notifyItemMoved(startPosition, endPosition)
            return true
        }

        /**
         * Auto-scroll speed is a tenth of the overshoot, whatever the elapsed time; for example,
         * 50 px out of bounds scrolls 5 px.
         */
        override fun interpolateOutOfBoundsScroll(
            recyclerView: RecyclerView,
            viewSize: Int,
            viewSizeOutOfBounds: Int,
            totalSize: Int,
            msSinceStartScroll: Long
        ): Int = viewSizeOutOfBounds / 10

        /**
         * The last position gets no drag directions, so it cannot be picked up.
         */
        override fun getDragDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            return if (viewHolder.adapterPosition <= adapter.itemCount - 2) super.getDragDirs(
                recyclerView,
                viewHolder
            ) else 0
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            // Returns early when no move happened during this drag.
            val from = latestTarget ?: return
            // The dragged holder's position after all its moves, which becomes the clip's new
            // index.
            val fromPos = viewHolder.adapterPosition

            if (fromPos <= adapter.itemCount - 2) {
                val viewHolderOf1 = findViewHolder(viewHolder) as? VideoItemViewHolder
                val viewHolderOf2 = findViewHolder(from) as? VideoItemViewHolder

                if (null != viewHolderOf1 && null != viewHolderOf2) {
                    val settings = videoCompositionSettings
                    // The batch edit is closed in `finally`, so it ends even if the update throws.
                    settings.beginBatchEdit()
                    try {
                        settings.videos.let {
                            // Writes the dragged clip's part at its new index, then refreshes the
                            // whole list.
                            viewHolderOf1.data?.video?.let { part ->
                                videoCompositionSettings.updateVideoAt(part, fromPos)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    } finally {
                        settings.endBatchEdit()
                    }
                }
            }
            // Reset so the next drag starts with no target.
            latestTarget = null
        }
    }

    @Keep
    class VideoAddItem : PanelItem("Video1") {
        override fun getViewHolderClass(): Class<VideoItemViewHolder> = VideoItemViewHolder::class.java

        override fun getLayout(): Int = Layouts.ADD_VIDEO

        override fun equals(other: Any?): Boolean = VideoAddItem::class == other?.let { it::class }

        override fun hashCode(): Int = 0

        override fun isSelectable(): Boolean = false

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoAddItem> = object : Parcelable.Creator<VideoAddItem> {
                override fun createFromParcel(parcel: Parcel): VideoAddItem = VideoAddItem()

                override fun newArray(size: Int): Array<VideoAddItem?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    class VideoItem(val video: CompositionPart) : PanelItem(
        null,
        video.videoSource.getThumbnailImageSource()
    ) {
        override fun getViewHolderClass(): Class<VideoItemViewHolder> = VideoItemViewHolder::class.java

        override fun isSelectable(): Boolean = true

        override fun getLayout(): Int = Layouts.VIDEO

        override fun hashCode(): Int = super.hashCode()

        /**
         * Falls back to "unknown" when `name` is null.
         */
        override fun toString(): String = name ?: "unknown"

        override fun equals(other: Any?): Boolean = this === other

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<VideoItem> = object : Parcelable.Creator<VideoItem> {
                override fun createFromParcel(parcel: Parcel): VideoItem {
                    throw NotImplementedError()
                }

                override fun newArray(size: Int): Array<VideoItem?> = arrayOfNulls(size)
            }
        }
    }

    @Keep
    class VideoItemViewHolder(v: View) : DefaultViewHolder(v) {
        /**
         * Set on bind. It is null when the holder shows something other than a `VideoItem`, such
         * as the add tile, which uses this same holder class.
         */
        var data: VideoItem? = null

        override fun bindData(data: PanelItem?) {
            super.bindData(data)
            this.data = data as? VideoItem
        }
    }

    /**
     * The method is invoked with a null receiver. A missing class or method, an access failure or
     * an exception thrown inside it all give false.
     */
    fun isLibraryEnabled(): Boolean {
        try {
            val libraryStateHandler = (context as ImgLyContext).stateHandler
            return VideoLibraryToolPanel::class.java.getDeclaredMethod(
                "openIfEnabled", StateHandler::class.java
            ).invoke(null, libraryStateHandler) as Boolean
        } catch (ignore: NoClassDefFoundError) {
        } catch (ignore: ClassNotFoundException) {
        } catch (ignore: NoSuchMethodException) {
        } catch (ignore: IllegalAccessException) {
        } catch (ignore: InvocationTargetException) {
        }
        return false
    }
}
