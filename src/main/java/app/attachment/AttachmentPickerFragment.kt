/*
 * A bottom sheet that offers attachment options as rows: a camera row, then either a single image
 * row when imageOnly is set or media and file rows otherwise, followed by one row per supplied
 * Action that carries a command. Tapping a row passes its bare command to sendCommand, which emits
 * it with a leading slash as a MediaCommand on commandSubject and then dismisses the sheet.
 * newInstance writes the configuration into plain fields, and onViewCreated reads them to build
 * the rows, so those fields must be set before the view is created.
 */
package app.attachment

import androidx.annotation.StringRes
import app.bottomsheet.AvatarBottomSheet
import app.di.DrawableRes
import app.di.ResourceIds3
import app.editor.spans.iconResForName
import android.os.Bundle
import android.view.View
import com.welleno.android.core.data.model.entity.account.Action
import com.welleno.android.core.ui.GenericListItemView
import relay.Relay

class AttachmentPickerFragment : AvatarBottomSheet() {

    companion object {
        val TAG: String = AttachmentPickerFragment::class.java.name

        /**
         * The fields are assigned directly rather than through arguments, and they are only read
         * when onViewCreated builds the rows.
         */
        fun newInstance(@StringRes titleRes: Int, actions: List<Action>, imageOnly: Boolean): AttachmentPickerFragment {
            val fragment = AttachmentPickerFragment()
            fragment.titleRes = titleRes
            fragment.actions = actions
            fragment.imageOnly = imageOnly
            return fragment
        }
    }

    private var actions: List<Action> = listOf()
    /**
     * This is the subtitle shown when the fragment is created without newInstance.
     */
    @StringRes private var titleRes: Int = ResourceIds3.compose_content_description
    private var imageOnly: Boolean = false

    /**
     * Callers subscribe here, and each tap emits one MediaCommand before the sheet closes.
     */
    val commandSubject: Relay<MediaCommand> = Relay.create()

    private fun addBuiltInOptions() {
        GenericListItemView(requireContext()).apply {
            setOnClickListener { sendCommand("camera") }
            setTitle(ResourceIds3.attachment_picker_take_a_photo)
            setIcon(DrawableRes.ic_kcore_camera_24)
            addOption(this)
        }
        // With imageOnly the sheet ends up with two built-in rows, camera and image; without it,
        // three: camera, media and file.
        if (imageOnly) {
            GenericListItemView(requireContext()).apply {
                setOnClickListener { sendCommand("image") }
                setTitle(ResourceIds3.attachment_picker_image)
                setIcon(DrawableRes.ic_kcore_image_24)
                addOption(this)
            }
        } else {
            GenericListItemView(requireContext()).apply {
                setOnClickListener { sendCommand("visualMedia") }
                setTitle(ResourceIds3.attachment_picker_media)
                setIcon(DrawableRes.ic_kcore_image_24)
                addOption(this)
            }
            GenericListItemView(requireContext()).apply {
                setOnClickListener { sendCommand("file") }
                setTitle(ResourceIds3.attachment_picker_file)
                setIcon(DrawableRes.ic_kcore_documents_24)
                addOption(this)
            }
        }
    }

    private fun addActionItems() {
        actions.forEach { action ->
            GenericListItemView(requireContext()).apply {
                val actionCmd = action.command
                // An action without a command gets no row: return@apply leaves the block before
                // addOption, so the view built for it is dropped.
                if (actionCmd == null) {
                    return@apply
                }
                setOnClickListener { sendCommand(actionCmd) }
                setTitle(action.name)
                // The icon is set only when the name resolves; otherwise the row keeps no explicit
                // icon.
                action.icon?.iconResForName ()?.let {
                    setIcon(it)
                }
                addOption(this)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action rows are added after the built-in rows.
        addBuiltInOptions()
        addActionItems()
        // The caller's titleRes becomes the subtitle, while the title is always the fixed picker
        // title.
        setSubtitle(getString(titleRes))
        setTitle(getString(ResourceIds3.attachment_picker_title))
    }

    fun sendCommand(command: String) {
        // For example, "camera" becomes "/camera", which is the string MediaCommand.isCamera
        // matches.
        commandSubject.accept(MediaCommand("/$command"))
        dismiss()
    }
}
