/*
 * A tool panel that shows the configured text design presets in a horizontal list and applies the
 * tapped preset to the selected text design layer. onAttached takes the preset list from the UI
 * config, builds an adapter with a click handler, marks the current layer's preset and then binds
 * the adapter to the list view. refresh repeats the marking when the selection changes. Clicks
 * resolve the item to a TextDesign asset through the asset config, set it on the layer and force a
 * re-render. The show and exit animators slide and fade the list or panel by its height over 300
 * ms.
 */
package ly.img.android.pesdk.ui.panels

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import androidx.annotation.Keep

import ids.ViewIds
import layouts.PanelLayouts
import lists.ItemList
import textdesign.TextDesign

import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.adapter.ItemListAdapter
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign
import ly.img.android.pesdk.ui.panels.item.TextDesignItem
import ly.img.android.pesdk.ui.widgets.HorizontalListView
import ly.img.android.pesdk.utils.ViewAnimatorListener

/** Layout panel for layout of text design tool. */
open class TextDesignLayoutToolPanel @Keep constructor(stateHandler: StateHandler) :
    AbstractToolPanel(stateHandler) {
    private val uiStateTextDesign: UiStateTextDesign = stateHandler[UiStateTextDesign::class]
    private val layerListSettings: LayerListSettings = stateHandler[LayerListSettings::class]
    private val textDesignConfig: UiConfigTextDesign = stateHandler[UiConfigTextDesign::class]
    private val assetConfig: AssetConfig = stateHandler[AssetConfig::class]

    private var listView: HorizontalListView? = null
    /**
     * Cached at attach and refresh time for marking the selection; the click handler instead reads
     * the live layer through textDesignLayerSettings.
     */
    private var currentTextDesignLayerSettings: TextDesignLayerSettings? = null

    /**
     * Assigned in onAttached; calling setSelection before the first attach would throw because the
     * list is still uninitialized.
     */
    private lateinit var textDesignList: ItemList<TextDesignItem>
    private var adapter: ItemListAdapter? = null

    /**
     * Looked up again on every access, so it always reflects the layer selected at that moment, or
     * null for any other layer type.
     */
    private val textDesignLayerSettings: TextDesignLayerSettings?
        get() {
            val current = layerListSettings.currentLayerSettings
            if (current is TextDesignLayerSettings) {
                return current
            }
            return null
        }

    protected override fun getLayoutResource() = layoutResId

    protected override fun onAttached(context: Context, panelView: View) {
        super.onAttached(context, panelView)
        textDesignList = textDesignConfig.textDesignList
        listView = panelView.findViewById<HorizontalListView>(ViewIds.list)

        val adapter = ItemListAdapter()
        adapter.setData(textDesignList)
        adapter.setOnItemClickListener(ItemClickHandler())
        this.adapter = adapter

        // When the current layer is not a text design layer, the cached reference keeps its
        // previous value.
        if (layerListSettings.currentLayerSettings is TextDesignLayerSettings) {
            currentTextDesignLayerSettings = layerListSettings.currentLayerSettings as TextDesignLayerSettings
        }
        // The selection is marked on the adapter before the adapter is bound to the list view.
        setSelection()
        listView?.setAdapter(this.adapter)
    }

    protected override fun onDetached() {

    }

    override fun refresh() {
        // Only a text design layer updates the cache and the marked item; other selections leave
        // both unchanged.
        if (layerListSettings.currentLayerSettings is TextDesignLayerSettings) {
            currentTextDesignLayerSettings = layerListSettings.currentLayerSettings as TextDesignLayerSettings
            setSelection()
        }
    }

    protected fun setSelection() {
        val textDesignList = textDesignList
        // The preset is matched by its id without version, so that id must match the ids of the
        // configured list items.
        val currentLayoutPreset = currentTextDesignLayerSettings?.textDesign?.idWithoutVersion

        if (currentLayoutPreset != null) {
            val item: TextDesignItem? = textDesignList.findById(currentLayoutPreset)
            // A preset that is not in the configured list leaves the previous selection and saves
            // nothing.
            if (item == null) {
                return
            }
            adapter?.setSelection(item)
            listView?.scrollToItem(item)

            saveLocalState()
        }
    }


    protected override fun getHistorySettings() = arrayOf(LayerListSettings::class.java)

    protected override fun createExitAnimator(panelView: View): Animator {
        val exitAnimator: AnimatorSet
        exitAnimator = AnimatorSet()
        val alphaOutAnim = ObjectAnimator.ofFloat(panelView, "alpha", 1f, 0f)
        val listView = listView
        // The panel slides down by the list height, or by the panel height when no list view was
        // found.
        val viewTranslate = (listView?.height ?: panelView.height).toFloat()
        val translateAnim = ObjectAnimator.ofFloat(
            panelView,
            "translationY",
            0f,
            viewTranslate
        )
        exitAnimator.playTogether(
            alphaOutAnim,
            translateAnim
        )
        exitAnimator.addListener(ViewAnimatorListener(panelView))
        exitAnimator.duration = 300
        return exitAnimator
    }

    @SuppressLint("ObjectAnimatorBinding")
    protected override fun createShowAnimator(panelView: View): Animator {
        val listView = listView
        val translateAnim: ObjectAnimator
        val showAnimator = AnimatorSet()
        // Without a list view, the returned set holds no animations and only carries the 300 ms
        // duration.
        if (listView != null) {
            val alphaInAnim = ObjectAnimator.ofFloat(listView, "alpha", 0f, 1f)
            translateAnim = ObjectAnimator.ofFloat(
                listView,
                "translationY",
                listView.height.toFloat(), 0f
            )
            showAnimator.playTogether(
                alphaInAnim,
                translateAnim
            )
            showAnimator.addListener(ViewAnimatorListener(listView))
        }
        showAnimator.duration = 300
        return showAnimator
    }

    inner class ItemClickHandler : ItemListAdapter.OnItemClickListener<TextDesignItem> {
        override fun onItemClick(item: TextDesignItem?) {
            // A tap does nothing unless a text design layer is selected right now.
            val layerSettings = textDesignLayerSettings ?: return

            item?.let {
                val asset =
                    it.getData(assetConfig.getAssetMap(TextDesign::class.java))
                asset?.let {
                    uiStateTextDesign.designName = it.id
                    layerSettings.setTextDesign(it)
                    // refresh the render
                    layerSettings.setForceRender(System.nanoTime())
                    saveLocalState()
                }


            }
        }
    }
    companion object {
        private val layoutResId = PanelLayouts.textDesignLayoutPanel
    }
}
