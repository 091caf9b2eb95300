/*
 * Lets the user pick channel members from a group, storing each selection change in
 * CreateChannelPresenter and not in the fragment. newInstance sets the group id, name and photo id
 * straight into fields. onViewCreated gives up and pops the back stack when no group id was set;
 * otherwise it points the search presenter at the group and seeds the presenter's all item before
 * handing over to the picker base class. getBuilder wires the picker callbacks to the presenter,
 * and its action button posts a CreateChannelAction for the naming page.
 */
package app.createchannel

import android.os.Bundle
import android.view.View
import app.conversation.Conversation
import app.diff.AllItem
import app.diff.PickerSource
import app.picker.config.PickerConfig
import app.picker.recipients.AbstractPickerFragment
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import directory.ui.StringResources
import javax.inject.Inject
import logging.Logger

class CreateChannelMembersFragment : AbstractPickerFragment(), CreateChannelView {
    @Inject
    lateinit var createChannelPresenter: CreateChannelPresenter

    @Inject
    lateinit var searchPresenter: CreateChannelSearchPresenter

    /**
     * Set only by newInstance; a fragment built any other way is popped in onViewCreated.
     */
    private lateinit var groupId: String

    private var groupName: String? = null
    private var groupProfilePhotoId: String? = null

    private val tag = "CreateChannelMembersFragment"

    companion object {
        private val TAG : String = CreateChannelMembersFragment::class.java.name

        fun getTag() = TAG

        /**
         * These setters write private fields of the new instance directly, so the values live only
         * in those fields.
         */
        private fun setGroupId(fragment: CreateChannelMembersFragment, groupId: String) {
            fragment.groupId = groupId
        }

        private fun setGroupName(fragment: CreateChannelMembersFragment, groupName: String?) {
            fragment.groupName = groupName
        }

        private fun setGroupProfilePhotoId(fragment: CreateChannelMembersFragment, photoId: String?) {
            fragment.groupProfilePhotoId = photoId
        }

        fun newInstance(
            groupId: String,
            groupName : String?,
            groupProfilePhotoId: String?
        ) = CreateChannelMembersFragment().also {
            setGroupId(it, groupId)
            setGroupName(it, groupName)
            setGroupProfilePhotoId(it, groupProfilePhotoId)
        }
    }

    /**
     * Only the group id travels with the action; the chosen members stay in CreateChannelPresenter
     * for the naming step to read.
     */
    private fun postCreateChannelAction() {
        rxEventBus.post(CreateChannelAction.createDefault(groupId))
    }

    override fun onConversationCreated(conversation: Conversation) {
        Logger.w("How did this happen?")
    }

    override fun onError(error: Throwable) {

    }

    /**
     * The list passed by the picker action is not used here; members reach the presenter through
     * onMembersSelected instead.
     */
    private fun onMembersLoaded(item: List<PickerItem>) {
        postCreateChannelAction()
    }

    private fun onAllItemSelected(item: AllItem) {
        createChannelPresenter.selectAllItem(item)

        // Selecting everyone drops any individually picked members
        createChannelPresenter.setGroupAndMembers(groupId, emptyList())
    }

    private fun onMembersSelected(items: List<PickerItem>) {
        createChannelPresenter.setGroupAndMembers(groupId, items)
    }

    private fun onResetSelection() {
        createChannelPresenter.resetSelection()
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Returning before super.onViewCreated means the picker is never set up without a group
        // id.
        if (!::groupId.isInitialized) {
            // Something went wrong here!
            parentFragmentManager.popBackStack()
            return
        }

        // The group id becomes the search presenter's query, which its loadItems reads with !! and
        // so needs to be non-null.
        searchPresenter.setQuery(groupId)
        // Seeding only when absent keeps an all item the presenter already holds, along with its
        // isSelected flag.
        if (createChannelPresenter.getAllItem() == null) {
            createChannelPresenter.setAllItem(
                AllItem(
                    id = groupId,
                    title = getString(StringResources.picker_all_item),
                    description = groupName,
                    profilePhotoId = groupProfilePhotoId,
                    isSelected = false
                )
            )
        }

        // super runs after the seeding because getBuilder reads getAllItem() with !!, which throws
        // if the all item was never set.
        super.onViewCreated(root, savedInstanceState)
    }

    override fun onGroupLoaded(item: GroupItem) {

    }

    override fun getBuilder(): PickerConfig.Options.Builder {
        val builder = PickerConfig.Options.Builder(PickerSource(presenter = searchPresenter))
            .multiSelect()
            .title(StringResources.picker_title)
            .action(StringResources.picker_action) { onMembersLoaded(it) }
            .selected(createChannelPresenter.getSelectedMembers())
            .allItem(createChannelPresenter.getAllItem()!!) { onAllItemSelected(it) }
            .onSelected { onMembersSelected(it) }
            .onReset { onResetSelection() }
        return builder
    }

    override val tagName: String
        get() = tag
}
