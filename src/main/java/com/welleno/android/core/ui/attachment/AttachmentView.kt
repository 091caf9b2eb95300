/*
 * A card that shows one attachment, or a summary of several, with a title, a size or count line
 * and up to four icons from CardIconsBinding. bind fills in the icon and texts, bindActions
 * connects taps to the caller's handlers, and clear resets text, listeners and icon visibility.
 * bindActions sets listeners and visibility only in some branches. A reused card should therefore
 * be cleared before it is bound again, or taps from the previous attachment stay in place.
 */
package com.welleno.android.core.ui.attachment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.google.android.material.card.MaterialCardView
import com.welleno.android.core.data.model.ui.feed.AttachmentUiModel
import com.welleno.android.core.ui.ButtonResourceIds
import com.welleno.android.core.ui.DrawableResourceIds
import com.welleno.android.core.ui.ErrorStringIds
import com.welleno.android.core.ui.UiColorIds
import androidx.core.content.ContextCompat
import app.binding3.CardIconsBinding
import extensions.changeBounds
import extensions.setBaselineHeight
import extensions.setTextColorRes
import extensions.setVisibleOrGone
import logging.Logger

class AttachmentView : MaterialCardView, AttachmentListener {
    /**
     * This is inflated straight into the card as a property initializer, which runs after the
     * super constructor, so context is already set.
     */
    private val binding = CardIconsBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        cardElevation = 0f
    }

    fun applyTextStyles() {
        binding.titleText.setBaselineHeight(ErrorStringIds.fileNameStyle)
        binding.subtitleText.setBaselineHeight(ErrorStringIds.fileSizeStyle)
        binding.subtitleText.setTextColorRes(UiColorIds.fileSizeColor)
    }

    fun setFileName(attachmentName: String?) {
        binding.titleText.text = attachmentName
    }

    fun setIcon(extension: String?) {
        binding.firstIcon.loadIcon(extension)
    }

    fun setFileSize(
        external: Boolean? = null,
        sourceName: String? = null,
        fileSize: Long? = null,
        appendSize: Boolean = true
    ) {
        binding.subtitleText.setAttachmentSizeText(external, sourceName, fileSize, appendSize)
    }

    /**
     * The list must not be empty, because reduce throws on an empty list; the names a.pdf and
     * b.png become "a.pdf, b.png".
     */
    fun setAttachments(attachments: List<AttachmentUiModel>) {
        showPlaceholderIcon()

        val fileName = attachments
            .map { it.fileName }
            .reduce { accumulator, attachmentFileName ->
                "$accumulator, $attachmentFileName"
            }

        setFileName(fileName)
        // The count picks the plural form and is also its format argument, so three attachments
        // give the plural text filled with 3.
        binding.subtitleText.text = context.resources.getQuantityString(
            ButtonResourceIds.attachmentCount,
            attachments.size,
            attachments.size
        )
    }

    fun showPlaceholderIcon() {
        binding.firstIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                DrawableResourceIds.attachmentsPlaceholder
            )
        )
    }

    fun showDismissButton(dismissHandler: () -> Unit) {
        binding.leftIcon.visibility = VISIBLE
        binding.leftIcon.setOnClickListener {
            dismissHandler()
        }
    }

    fun setChevron(visible: Boolean) {
        binding.rightIcon.setVisibleOrGone(visible)
    }

    /**
     * Only the false case calls anything; with animate true the method does nothing.
     */
    fun animateLayout(animate: Boolean) {
        if (!animate) {
            changeBounds(0, startDelay = 0)
        }
    }

    /**
     * Restores the default state: the right icon is shown, the second and left icons are hidden,
     * and neither the card nor any icon has a listener.
     */
    fun clear() {
        binding.titleText.text = null
        binding.subtitleText.text = null
        binding.firstIcon.setImageDrawable(null)

        setOnClickListener(null)
        binding.rightIcon.visibility = VISIBLE
        binding.rightIcon.setOnClickListener(null)

        binding.secondIcon.visibility = GONE
        binding.secondIcon.setOnClickListener(null)

        binding.leftIcon.visibility = GONE
        binding.leftIcon.setOnClickListener(null)
    }

    /**
     * detailed becomes showDetailText; an external attachment with a source name shows that name
     * in place of the size.
     */
    fun bind(attachment: AttachmentUiModel, detailed: Boolean = true) {
        setIcon(attachment.fileExtension)
        setFileName(attachment.fileName)
        setFileSize(
            fileSize = attachment.fileSize,
            external = attachment.isExternal,
            sourceName = attachment.sourceName,
            appendSize = detailed
        )
    }

    fun bindActions(
        attachment: AttachmentUiModel,
        clientActionHandler: (String) -> Unit,
        downloadHandler: (String) -> Unit,
        openHandler: (String) -> Unit
    ) {
        val clientAction = attachment.clientAction

        // A client action takes over the whole card, so download and open are not bound and the
        // icons keep the visibility they already had.
        if (clientAction != null) {
            setOnClickListener {
                Logger.info("Attachment onClick action")
                clientActionHandler(clientAction)
            }
        } else {
            bindDownloadAction(attachment, downloadHandler)
            bindOpenAction(attachment, openHandler)
        }
    }

    private fun bindDownloadAction(attachment: AttachmentUiModel, downloadHandler: (String) -> Unit) {
        val downloadUrl = attachment.downloadUrl

        if (downloadUrl != null) {
            binding.rightIcon.visibility = VISIBLE

            // A tap anywhere on the card starts the download; the right icon is only shown and has
            // no listener of its own.
            setOnClickListener {
                Logger.info("Attachment onClick download")
                downloadHandler(downloadUrl)
            }
        } else {
            binding.rightIcon.visibility = GONE
        }
    }

    private fun bindOpenAction(attachment: AttachmentUiModel, openHandler: (String) -> Unit) {
        val openUrl = attachment.openUrl

        if (openUrl != null) {
            binding.secondIcon.visibility = VISIBLE

            // Open is bound to the second icon alone, so a card can download on a tap and open
            // from this icon.
            binding.secondIcon.setOnClickListener {
                Logger.info("Attachment onClick open")
                openHandler(openUrl)
            }
        } else {
            binding.secondIcon.visibility = GONE
        }
    }
}
