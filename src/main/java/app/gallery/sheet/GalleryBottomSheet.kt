/*
 * Shows a bottom sheet of actions for one gallery item and reports the chosen action to a relay
 * the caller supplies. The caller builds it through create, which stores the item and relay in
 * fields. onCreateView dismisses the sheet if either of them is missing or configManager was never
 * set. onViewCreated then sets the title, thumbnail and subtitle, and appends the options that
 * apply to the item. A click on any option pushes a GalleryAction carrying the same item onto the
 * relay and then dismisses the sheet.
 */
package app.gallery.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIds
import app.lornelin.AlteFenItem
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.feed.ThumbnailHelper
import com.welleno.android.core.ui.image.ImageShape
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable

class GalleryBottomSheet : BaseBottomSheetDialogFragment() {

    companion object Factory {

        /**
         * The item and relay go only into fields, not into fragment arguments. An instance the
         * system recreates through the no-arg constructor therefore starts with both null and
         * closes itself in onCreateView.
         */
        fun create(item: AlteFenItem.GalleryItem, galleryBottomSheetClickRelay: PublishRelay<GalleryAction>) = GalleryBottomSheet().apply { setItemAndRelay(item, galleryBottomSheetClickRelay) }

        @JvmField
        val tag: String = GalleryBottomSheet::class.java.name

        const val SPACING = 8
    }

    private var item: AlteFenItem.GalleryItem? = null
    private var galleryBottomSheetClickRelay: PublishRelay<GalleryAction>? = null

    private var disposables = CompositeDisposable()

    /**
     * Its canSaveAttachments result decides whether the save option is added.
     */
    lateinit var dataManager: DataManager

    /**
     * Passed to ThumbnailHelper to resolve the thumbnail shown as the sheet's avatar, and
     * onCreateView requires it to be initialized.
     */
    lateinit var configManager: AppUrls

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = super.onCreateView(inflater, container, savedInstanceState)
        // Nothing to show without the item, the relay and the config
        if(item == null || galleryBottomSheetClickRelay == null || !this::configManager.isInitialized) {
            dismiss()
        }
        return content
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Does nothing when item is null, since onCreateView has already asked for dismissal in
        // that case.
        item?.let { item ->
            val isVideo = item.attachment is AlteFenMediaAttachment.Video
            // The same descriptor string feeds the title, the cover subtitle and the view-in-chat
            // label, so all three name the same attachment kind.
            val attachmentDescriptor = getString(if (isVideo) ResourceIds.hc else ResourceIds.n4)

            setTitle(attachmentDescriptor)
            val config = ThumbnailHelper.resolveConfigValue(configManager, isVideo, item.attachment.attachmentId, null)
            setAvatar(config, "", ImageShape.createShape(false))

            // Options are appended in this order: view in chat, save, details. A cover item gets a
            // subtitle instead of view in chat, and a video never gets save. So a cover video
            // shows only details, while a non-cover image can show all three.
            if(item.isCover) {
                setSubtitle(getString(ResourceIds.A1, attachmentDescriptor))
            }
            else {
                addViewInChatOption(view, item, attachmentDescriptor)
            }

            if (!isVideo) {
                addSaveOption(view, item)
            }
            addDetailsOption(view, item)
        }

        super.onViewCreated(view, savedInstanceState)
    }

    private fun addViewInChatOption(view: View, item: AlteFenItem.GalleryItem, attachmentDescriptor: String) {
        GenericListItemView(view.context)
                .apply {
                    setTitle(getString(ResourceIds.K5, attachmentDescriptor), ColorRes.S)
                    setIcon(DrawableRes.g1)
                    setOnClickListener {
                        // The relay is nullable, so the action is dropped if none was set, and the
                        // sheet dismisses either way.
                        galleryBottomSheetClickRelay?.accept(GalleryAction.ViewInChat(item))
                        dismiss()
                    }
                }
                .also {
                    addOption(it)
                }
    }

    private fun addSaveOption(view: View, item: AlteFenItem.GalleryItem) {
        // Without permission from dataManager, the save option is left out rather than shown
        // disabled.
        if (dataManager.canSaveAttachments())
            GenericListItemView(view.context)
                    .apply {
                        setTitle(getString(ResourceIds.l2), ColorRes.S)
                        setIcon(DrawableRes.b1)
                        setOnClickListener {
                            galleryBottomSheetClickRelay?.accept(GalleryAction.Save(item))
                            dismiss()
                        }
                    }
                    .also {
                        addOption(it)
                    }
    }

    private fun addDetailsOption(view: View, item: AlteFenItem.GalleryItem) {
        GenericListItemView(view.context)
                .apply {
                    setTitle(ResourceIds.b8, ColorRes.q)
                    setIcon(DrawableRes.W1, ColorRes.q)
                    setOnClickListener {
                        galleryBottomSheetClickRelay?.accept(GalleryAction.Details(item))
                        dismiss()
                    }
                }
                .also {
                    addOption(it)
                }
    }

    /**
     * Must run before the view is created, and create calls it right after construction.
     */
    fun setItemAndRelay(item: AlteFenItem.GalleryItem?, galleryBottomSheetClickRelay: PublishRelay<GalleryAction>) {
        this.item = item
        this.galleryBottomSheetClickRelay = galleryBottomSheetClickRelay
    }
}
