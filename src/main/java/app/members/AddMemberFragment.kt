/*
 * Shows a searchable picker of people and, when done is pressed, asks a presenter to invite the
 * selected people to a group. The group id reaches the fragment only through newInstance.
 * onViewCreated hands that id to the search presenter and attaches the fragment to the invite
 * presenter. The invite presenter reports back through onError, which shows a snackbar, or
 * onFinished, which closes the screen. That presenter is destroyed in onDestroyView, pairing with
 * the attach in onViewCreated.
 */
package app.members

import timber.log.Timber
import android.os.Bundle
import android.view.View
import app.diff.PresenterConfig
import app.picker.recipients.AbstractPickerFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.base.PickerItem
import directory.ui.StringResources
import javax.inject.Inject

/**
 * A fragment for adding members
 */
class AddMemberFragment : InjectedFragment(), ErrorCallbacks {

    private lateinit var groupId: String

    @Inject lateinit var searchPresenter: SearchPresenter
    @Inject lateinit var addMemberPresenter: AddMemberPresenter

    override val screenName: String = "AddMemberFragment"

    override fun getBuilder(): AbstractPickerFragment.Companion.Builder =
        AbstractPickerFragment.Companion.Builder(PresenterConfig(presenter = searchPresenter))
            .enableSearch()
            .setSearchHint(StringResources.searchHint)
            .setDoneButton(StringResources.doneButtonLabel, { addMembersToGroup(it) })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        addMemberPresenter.destroy()
    }

    override fun onResume() {
        super.onResume()
        brandingService.tintText(
            binding.appBar.appBarTitleSubheadline, brandingService.getSecondary()
        )
    }

    private fun addMembersToGroup(userIds: List<PickerItem>) {
        addMemberPresenter.addMembers(groupId, userIds.map { it.id })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If the fragment was not built by newInstance, groupId is unset, so the screen pops
        // itself before any presenter is touched. This happens, for example, when the system
        // re-creates it through its no-argument constructor.
        if (!::groupId.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }
        searchPresenter.setGroupId(groupId)
        addMemberPresenter.attachView(this)
        // super runs last, so the group id and the attached view are in place before the base
        // class's view setup runs.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onError(throwable: Throwable) {
        Timber.Forest.e(throwable, "Error adding members")
        Snackbar.make(binding.container, StringResources.errorAddingMembers, Snackbar.LENGTH_LONG)
            .show()
    }

    override fun onFinished() {
        closeFragment()
    }

    companion object {
        private val TAG = AddMemberFragment::class.java.name
        val tag: String
            get() = TAG

        fun newInstance(groupId: String) = AddMemberFragment().apply {
            this.groupId = groupId
        }
    }
}
