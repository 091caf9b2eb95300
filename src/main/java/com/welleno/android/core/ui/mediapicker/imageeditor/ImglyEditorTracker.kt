/*
 * Reports which photo editor tool panel is open as an analytics event. The editor is given this
 * object as its EventTracker, which also makes it Parcelable. Each constructor runs the init
 * block, so every instance, including one rebuilt from a parcel, gets a fresh DataManager from
 * Hilt and a freshly filled map from panel class to label. trackMenuState maps the active panel to
 * its label and sends the event through DataManager.
 */
package com.welleno.android.core.ui.mediapicker.imageeditor

import analytics.events.PhotoEditorScreenEvent
import android.os.Parcel
import android.os.Parcelable
import application.AppContext
import dagger.hilt.EntryPoints
import com.welleno.android.core.data.DataManager
import java.util.HashMap
import ly.img.android.pesdk.backend.model.state.manager.EventTracker
import ly.img.android.pesdk.ui.model.state.UiStateMenu
import ly.img.android.pesdk.ui.panels.AbstractToolPanel
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel
import ly.img.android.pesdk.ui.panels.AudioGalleryToolPanel
import ly.img.android.pesdk.ui.panels.AudioOverlayOptionsToolPanel
import ly.img.android.pesdk.ui.panels.BrushToolPanel
import ly.img.android.pesdk.ui.panels.ColorOptionBrushToolPanel
import ly.img.android.pesdk.ui.panels.ColorOptionStickerInkToolPanel
import ly.img.android.pesdk.ui.panels.ColorOptionStickerTintToolPanel
import ly.img.android.pesdk.ui.panels.ColorOptionTextBackgroundToolPanel
import ly.img.android.pesdk.ui.panels.ColorOptionTextForegroundToolPanel
import ly.img.android.pesdk.ui.panels.FilterToolPanel
import ly.img.android.pesdk.ui.panels.FocusToolPanel
import ly.img.android.pesdk.ui.panels.FrameToolPanel
import ly.img.android.pesdk.ui.panels.MenuToolPanel
import ly.img.android.pesdk.ui.panels.OverlayToolPanel
import ly.img.android.pesdk.ui.panels.StickerOptionToolPanel
import ly.img.android.pesdk.ui.panels.StickerToolPanel
import ly.img.android.pesdk.ui.panels.TextDesignOptionToolPanel
import ly.img.android.pesdk.ui.panels.TextDesignToolPanel
import ly.img.android.pesdk.ui.panels.TextFontOptionToolPanel
import ly.img.android.pesdk.ui.panels.TextOptionToolPanel
import ly.img.android.pesdk.ui.panels.TextToolPanel
import ly.img.android.pesdk.ui.panels.TransformToolPanel
import ly.img.android.pesdk.ui.panels.VideoCompositionToolPanel
import ly.img.android.pesdk.ui.panels.VideoCompositionTrimToolPanel
import ly.img.android.pesdk.ui.panels.VideoLibraryToolPanel
import ly.img.android.pesdk.ui.panels.VideoTrimToolPanel

class ImglyEditorTracker : EventTracker, Parcelable {

    /**
     * Accessor passed to EntryPoints.get, so the tracker can reach DataManager without being
     * constructed by Hilt; instances come from the no-arg constructor or from CREATOR.
     */
    interface TrackerDependencies {
        fun dataManager(): DataManager
    }

    // Analytics name reported for each editor tool panel
    private val toolNames: HashMap<Class<out AbstractToolPanel>, String> = hashMapOf()
    /**
     * Set once in init and used by every trackMenuState call to send events.
     */
    private val tracker: DataManager
    init {
        // Resolved from the application context rather than injected, because createFromParcel
        // builds the object with a plain constructor call.
        val dependencies = EntryPoints.get(
            AppContext.get(),
            TrackerDependencies::class.java
        )
        tracker = dependencies.dataManager()

        // Keys are exact runtime classes, and HashMap lookup compares classes by equality. A
        // subclass of a listed panel therefore has no entry and is reported as "unknown".
        toolNames[MenuToolPanel::class.java] = "menu"
        toolNames[VideoCompositionToolPanel::class.java] = "video composition"
        toolNames[VideoCompositionTrimToolPanel::class.java] = "video composition trim"
        toolNames[VideoLibraryToolPanel::class.java] = "video library"
        toolNames[VideoTrimToolPanel::class.java] = "video trim"
        toolNames[AudioOverlayOptionsToolPanel::class.java] = "audio overlay"
        toolNames[AudioGalleryToolPanel::class.java] = "audio gallery"
        toolNames[TransformToolPanel::class.java] = "transform"
        toolNames[FilterToolPanel::class.java] = "filter"
        toolNames[AdjustmentToolPanel::class.java] = "adjust"
        toolNames[FocusToolPanel::class.java] = "focus"
        toolNames[StickerToolPanel::class.java] = "sticker"
        toolNames[StickerOptionToolPanel::class.java] = "sticker option"
        toolNames[ColorOptionStickerInkToolPanel::class.java] = "sticker color ink"
        toolNames[ColorOptionStickerTintToolPanel::class.java] = "sticker color tint"
        toolNames[TextToolPanel::class.java] = "text"
        toolNames[TextOptionToolPanel::class.java] = "text option"
        toolNames[TextFontOptionToolPanel::class.java] = "text font"
        toolNames[ColorOptionTextBackgroundToolPanel::class.java] = "text color bg"
        toolNames[ColorOptionTextForegroundToolPanel::class.java] = "text color fg"
        toolNames[TextDesignToolPanel::class.java] = "text design"
        toolNames[TextDesignOptionToolPanel::class.java] = "text design option"
        toolNames[OverlayToolPanel::class.java] = "overlay"
        toolNames[FrameToolPanel::class.java] = "frame"
        toolNames[BrushToolPanel::class.java] = "brush"
        toolNames[ColorOptionBrushToolPanel::class.java] = "brush color"
    }

    /**
     * Used when the app creates the tracker itself; super() plus the init block leave it ready to
     * track.
     */
    constructor() : super()

    fun trackMenuState(menuState: UiStateMenu) {
        // javaClass is the panel's concrete class, so the lookup hits only one of the classes
        // registered in init.
        val panel = toolNames[menuState.activePanel.javaClass]
        // Any panel not registered in init still produces an event, with the label "unknown".
        val event = PhotoEditorScreenEvent(panel ?: "unknown")
        tracker.trackEvent(event)

    }

    /**
     * The parcel is handed only to the superclass. The map and DataManager are rebuilt by init,
     * not read back from the parcel.
     */
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Named CREATOR so the companion is exposed as the static CREATOR field that the Parcelable
     * mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<ImglyEditorTracker> {
        override fun createFromParcel(parcel: Parcel): ImglyEditorTracker {
            return ImglyEditorTracker(parcel)
        }

        // The slots start as null, which is why the element type is nullable.
        override fun newArray(size: Int): Array<ImglyEditorTracker?> {
            return arrayOfNulls(size)
        }
    }
}
