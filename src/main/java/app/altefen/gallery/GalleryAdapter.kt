/*
 * Adapter for the gallery list. Its item delegates all report user interactions on one shared
 * relay of AlteFenState values, which the view subscribes to.
 */
package app.altefen.gallery

import com.jakewharton.rxrelay2.PublishRelay
import app.altefen.ui.GalleryItemAdapter
import app.altefen.ui.AlteFenAddMediaAdapter
import app.altefen.ui.AlteFenPromptAdapter
import app.lornelin.AlteFenState
import app.ui.list.DiffItemAdapter
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem

class GalleryAdapter(private val dataManager: DataManager,
                     private val configManager: AppUrls) : DiffItemAdapter() {

  /**
   * As a PublishRelay it passes on only values accepted after a subscriber joins, and it never
   * terminates, so the view must subscribe before items are touched.
   */
  val eventRelay: PublishRelay<AlteFenState> = PublishRelay.create()

  fun addDelegates(vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<List<DiffItem>>) {
    delegatesManager
        .addDelegate(GalleryItemAdapter(dataManager, configManager, eventRelay))
        .addDelegate(AlteFenAddMediaAdapter(eventRelay))
        .addDelegate(AlteFenPromptAdapter(eventRelay))
  }

}
