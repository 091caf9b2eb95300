/*
 * Shows a bottom sheet of actions for one folder item. newInstance sets the item and a shareable
 * flag, and onViewCreated reads them to fill the header and build the option rows. Rows go in a
 * fixed order: open item when shareable, then open in the external service for a non-PDF service
 * URL, then copy link. Each row runs a FolderItem extension that posts a custom-tab event, hands
 * the item to folderClickDelegate or copies a hub link, and each of them then dismisses the sheet.
 */
package app.di.fragments

import analytics2.EntryPoint
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.folder2.FolderActionHandler
import app.folder2.LaunchBehaviour
import app.folder2.R
import app.util.AndroidVersion
import app.util.copyUri
import app.util.endsWithPdf
import app.util.formatYearTimeAndDay
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.model.ui.folder.FolderType
import com.welleno.android.core.ui.GenericListItemView
import extensions.setVisible
import folder.FolderItemHolder
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import ui.avatar.setFolderIconBranded
import ui.avatar.setFolderImage

class FolderOptionsSheet : ComponentFragment() {
    @Inject
    lateinit var userSession: DataManager
    @Inject
    lateinit var configManager: AppUrls
    @Inject
    lateinit var rxEventBus: EventBus
    @Inject
    lateinit var folderClickDelegate: FolderActionHandler
    /**
     * These fields are set only through setItem from newInstance and are not put in the arguments
     * bundle, so a sheet recreated by the system finds both of them null.
     */
    private var selectedItem: FolderItem? = null
    private var shareable: Boolean? = null
    private val disposables = CompositeDisposable()

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no item there is nothing to show, so the sheet dismisses itself and skips the rest
        // of setup.
        val item = selectedItem ?: run {
            dismiss()
            return
        }

        setSubtitle(item.displayName())
        // date stays null when updatedAt is null, and it is passed to last_updated as it is.
        val date = item.updatedAt?.let { it.formatYearTimeAndDay(requireContext()) }
        setTitle(getString(R.string.last_updated, date))

        binding.bottomSheetIcon.setVisible(true)
        updateIcon(item)
        // The order of these calls fixes the order of the rows in the sheet.
        addOptionIfShareable(view, item)
        addServiceOption(view, item)
        addOpenItemOption(view, item)
    }

    private fun addOpenItemOption(
        view: View,
        item: FolderItem
    ) {
        val folderOption = GenericListItemView(view.context)
        folderOption.setIcon(R.drawable.ic_link)
        folderOption.setTitle(getString(R.string.copy_link))
        folderOption.setOnClickListener { item.shareFolderItem(it) }
        addOption(folderOption)
    }

    private fun updateIcon(item: FolderItem) {
        // Folder, Document and ServiceDocument use the item's own image; every other content type
        // gets the branded icon.
        when (item.contentType) {
            FolderType.Folder, FolderType.Document, FolderType.ServiceDocument -> binding.bottomSheetIcon.setFolderImage(item)
            else -> binding.bottomSheetIcon.setFolderIconBranded(item)
        }
    }

    private fun addServiceOption(
        view: View,
        item: FolderItem
    ) {
        val serviceOption = GenericListItemView(view.context)
        // The row is added only when metadata exists and externalUrl does not end in pdf; a null
        // externalUrl gives null rather than false, so it is skipped just like a PDF URL.
        item.serviceMetadata?.let { metadata ->
            if (metadata.externalUrl?.endsWithPdf() == false) {
                with(serviceOption) {
                    setIcon(item.externalServiceIcon())
                    addRightIcon(R.drawable.ic_open, R.color.icon_tint)
                    setTitle(
                        getString(
                            R.string.open_in_service,
                            metadata.name ?: getString(R.string.external_service)
                        )
                    )
                    setOnClickListener { item.openServiceUrl(it) }
                }
                addOption(serviceOption)
            }
        }
    }

    private fun addOptionIfShareable(
        view: View,
        item: FolderItem
    ) {
        // A null flag counts as not shareable.
        if (shareable == true) {
            val folderOption = GenericListItemView(view.context)
            folderOption.setIcon(R.drawable.ic_open)
            folderOption.addRightIcon(R.drawable.ic_chevron_right, R.color.icon_tint)
            folderOption.setTitle(getString(R.string.open_item))
            folderOption.setOnClickListener { item.navigateToFolder(it) }
            addOption(folderOption)
        }
    }

    private fun FolderItem.openServiceUrl(v: View) {
        // The service URL opens through an event on rxEventBus that carries the display name and
        // the context-menu entry point, not by starting an activity here.
        rxEventBus.post(
            CustomTabsAction(
                Uri.parse(serviceMetadata?.externalUrl),
                mapOf(
                    "screen_title" to displayName(),
                    "screen_action" to EntryPoint.ContextualEntryPoint.ContextMenu.name
                )
            )
        )
        dismiss()
    }

    private fun FolderItem.navigateToFolder(v: View) {
        folderClickDelegate.openFolderItem(
            FolderItemHolder(this),
            screenAction = EntryPoint.ContextualEntryPoint.ContextMenu,
            launchBehaviour = LaunchBehaviour.BusBehaviour
        )
        dismiss()
    }

    private fun FolderItem.shareFolderItem(view: View) {
        // The link is built from the hub URL for this item's id and copied under its display name.
        requireContext().copyUri(displayName(), Uri.parse(configManager.getHubUrl(this.id)))
        // The confirmation toast appears only when isAtMostS() returns true.
        if (AndroidVersion.isAtMostS()) {
            Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT).show()
        }
        dismiss()
    }

    private fun setItem(item: FolderItem, shareable: Boolean) {
        this.selectedItem = item
        this.shareable = shareable
    }

    companion object FACTORY {
        private val TAG = FolderOptionsSheet::class.java.name

        fun getTag(): String = TAG

        fun newInstance(folderItem: FolderItem, shareable: Boolean): FolderOptionsSheet {
            // State goes into the instance fields, so it lasts only as long as this fragment
            // object.
            val fragment = FolderOptionsSheet().apply { setItem(folderItem, shareable) }

            return fragment
        }
    }
}
