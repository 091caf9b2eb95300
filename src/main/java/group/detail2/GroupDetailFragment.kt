/*
 * Shows a group's name, description, avatar and posting-privacy row, and sends edits through
 * GroupDetailPresenter. The group id comes from newInstance, is written to the saved state and
 * read back in onCreateView. It is then used in onViewCreated to attach the presenter and load the
 * group, and the presenter answers with showGroup or showError. The save menu action submits both
 * inputs, and onGroupUpdated closes the screen. The photo callbacks from onUploadResult through
 * onUploadError drive the camera button, image dimming and the progress spinner, and
 * onMediaRemoved starts the actual upload through photoPresenter.
 */
package group.detail2

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuProvider
import app.R
import app.group.isOrganisation
import app.photo.crop.PermissionListener
import app.ui.base.BindingFragment
import app.util.getFloatValue
import app.util.initials
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource
import com.welleno.android.core.data.model.ui.base.HelpAction
import com.welleno.android.core.data.model.ui.groups.FeedPostingRestriction
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.ui.InitialsDrawable
import app.image.loader.ImageRequestBuilder.ImageFallback
import app.ui.binding4.ScreenCoordinatorBinding
import extensions.animateBlink
import extensions.applyImeInsets
import extensions.setVisible
import miroVia.GroupIdKey
import javax.inject.Inject
import logging.Logger

class GroupDetailFragment : BaseFragment2(), BindingFragment<ScreenCoordinatorBinding>, GroupDetailView, PermissionListener {

  override val screenName = "GroupDetail2SettingsFragment"

  /**
   * Lateinit, so it must be injected before onViewCreated uses it, or access throws.
   */
  @Inject
  lateinit var groupPresenter: GroupDetailPresenter

  /**
   * Set only by newInstance or restored from the saved bundle; if it is null or empty,
   * onViewCreated logs an error and pops the back stack.
   */
  private var groupId: String? = null

  /**
   * Photo picked in this screen; once set, bindAvatar prefers it over the group's stored profile
   * photo, and onMediaRemoved uploads it.
   */
  private var selectedImageUri: Uri? = null

  companion object {
    private val TAG = GroupDetailFragment::class.java.name

    fun getTag() = TAG

    /**
     * The id lives in a plain field, not in the arguments, so after recreation it comes back only
     * through onSaveInstanceState.
     */
    fun newInstance(groupId: String) = GroupDetailFragment().also { it.groupId = groupId }
  }

  private fun setupMenu() {
    binding.toolbar.addMenuProvider(object : MenuProvider {
      override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first leaves exactly one item, the always-shown save action, however often the
        // menu is rebuilt.
        menu.clear()
        menu.add(0, R.id.menu_save, 0, R.string.save).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
      }

      // Returning true marks save as handled; any other id returns false so other handlers may
      // take it.
      override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        R.id.menu_save -> {
          submitGroupUpdate()
          true
        }
        else -> false
      }
    })
  }

  /**
   * The fallback is a rounded rectangle with the group's initials in the branding colours, shown
   * when no image can be loaded.
   */
  private fun bindAvatar(item: GroupItem) {
    val drawableFallback = ImageFallback.DrawableFallback(
      InitialsDrawable.builder()
        .beginConfig()
        .textColor(brandingService.primaryTextColor)
        .endConfig()
        .buildRoundRect(item.displayName.initials(), brandingService.primaryColor, 0f)
    )
    val imageBuilder = binding.image.imageHolder.builder().loadWithDefaults(drawableFallback)

    val uri = selectedImageUri
    // A newly picked local photo wins over the group's stored photo id until the screen is left.
    if (uri != null) imageBuilder.loadUri(uri) else imageBuilder.loadDefault(item.profilePhotoId)
  }

  private fun onCameraClick(view: View) {
    openCamera()
  }

  private fun onBackClick(view: View) {
    parentFragmentManager.popBackStack()
  }

  /**
   * Called by the presenter once the group has loaded; it resets the photo picker, fills both
   * inputs, then applies the permission-dependent controls.
   */
  override fun showGroup(group: GroupItem) {
    onDestroyPhotoPicker()
    binding.cameraFab.setOnClickListener(::onCameraClick)
    binding.titleInput.setText(group.displayName)
    binding.bodyInput.setText(group.description)
    updateEditControls(group)
    bindAvatar(group)
    bindTeamPrivacy(group)
    updateEditingRestrictions(group)
  }

  private fun updateEditControls(item: GroupItem) {
    // Editors get a clickable privacy row and a visible camera button; everyone else gets the
    // camera button hidden. The privacy click is wired only when groupId is non-null.
    if (item.canUpdateMeta()) {
      binding.teamPrivacy.clearState()
      groupId?.let { binding.teamPrivacy.setOnClickListener { view -> onPhotoClick(it, view) } }
      binding.cameraFab.show()
    } else {
      binding.cameraFab.setVisible(false)
    }

    // Both inputs are locked whenever canUpdateMeta is false, so non-editors can read but not
    // change the texts.
    binding.titleInput.setLocked(item.canUpdateMeta().not())
    binding.bodyInput.setLocked(item.canUpdateMeta().not())
  }

  /**
   * Wired to the privacy row in updateEditControls; it publishes a GroupIdKey for this group on
   * the event bus.
   */
  private fun onPhotoClick(groupId: String, view: View) {
    rxEventBus.accept(GroupIdKey(groupId))
  }

  /**
   * Does nothing while groupId is null; it sends the current editable text of both inputs, and the
   * outcome arrives through onGroupUpdated or showError.
   */
  private fun submitGroupUpdate() {
    groupId?.let {
      groupPresenter.updateGroup(
        it,
        GroupUpdateResource(
          binding.titleInput.editableText,
          binding.bodyInput.editableText
        )
      )
    }
  }

  /**
   * The callout's visibility follows shouldShowEditingRestrictions, and tapping it publishes
   * GroupSyncHelp on the event bus.
   */
  private fun updateEditingRestrictions(item: GroupItem) {
    val visible = item.shouldShowEditingRestrictions()
    binding.editingRestrictedCallout.setVisible(visible)
    binding.editingRestrictedCallout.setOnClickListener(::onSyncHelpClick)
  }

  private fun onSyncHelpClick(view: View) {
    rxEventBus.accept(HelpAction.GroupSyncHelp)
  }

  /**
   * Organisation groups hide the privacy row. For other groups the posting restriction chooses the
   * texts and icon: editors see the generic privacy title, while others see a title naming the
   * current level.
   */
  private fun bindTeamPrivacy(item: GroupItem) {
    if (isOrganisation(item.groupType)) {
      binding.teamPrivacy.setVisible(false)
    } else {
      binding.teamPrivacy.setVisible(true)

      val canUpdate = item.canUpdateMeta()

      when (item.feedPostingRestriction) {
        // A missing restriction is shown like None, and only this branch fills the subtext, which
        // includes the organisation name.
        FeedPostingRestriction.None, null -> {
          binding.teamPrivacy.setPrimaryText(if (canUpdate) R.string.group_privacy else R.string.group_privacy_open)
          binding.teamPrivacy.setSubtext(getString(R.string.group_privacy_open_description, item.orgName))
          binding.teamPrivacy.setIcon(R.drawable.ic_globe)
        }
        FeedPostingRestriction.Members -> {
          binding.teamPrivacy.setPrimaryText(if (canUpdate) R.string.group_privacy else R.string.group_privacy_members)
          binding.teamPrivacy.setSecondaryText(R.string.group_privacy_members_description, null, null)
          binding.teamPrivacy.setIcon(R.drawable.ic_lock)
        }
        FeedPostingRestriction.Admins -> {
          binding.teamPrivacy.setPrimaryText(if (canUpdate) R.string.group_privacy else R.string.group_privacy_admins)
          binding.teamPrivacy.setSecondaryText(R.string.group_privacy_admins_description, null, null)
          binding.teamPrivacy.setIcon(R.drawable.ic_shield)
        }
      }
    }
  }

  /**
   * Every failure shows the same long snackbar, and the throwable itself is not shown.
   */
  override fun showError(throwable: Throwable) {
    Snackbar.make(binding.coordinator, R.string.group_update_error, Snackbar.LENGTH_LONG).show()
  }

  /**
   * A null uri is ignored; a non-null one is remembered and previewed at once, before any upload
   * happens.
   */
  override fun onUploadResult(uri: Uri?) {
    uri?.let {
      selectedImageUri = it
      binding.image.imageHolder.builder().loadUri(it)
    }
  }

  /**
   * The camera button stays disabled until onMediaRemoved or onUploadError enables it again.
   */
  override fun onUploadStarted() {
    binding.cameraFab.isEnabled = false
  }

  override fun onMediaRemoved() {
    // PhotoPresenter calls this right after onUploadResult has handed over the cropped photo, which
    // is uploaded now.
    binding.cameraFab.isEnabled = true
    // The upload runs only when groupId is set, using whatever selectedImageUri currently holds.
    groupId?.let { photoPresenter.uploadPhoto(selectedImageUri, it) }
  }

  /**
   * Dims the image to the alpha given by the dimen resource, and turns the spinner into a
   * determinate bar showing the reported progress.
   */
  override fun onUploadProgress(progress: Int) {
    binding.image.animateBlink(false, resources.getFloatValue(R.dimen.upload_image_alpha))
    binding.spinner.visibility = View.VISIBLE
    binding.spinner.isIndeterminate = false
    binding.spinner.isEnabled = true
    binding.spinner.progress = progress
  }

  override fun onSuccess() {
    binding.image.animateBlink(true)
    binding.spinner.visibility = View.GONE
  }

  /**
   * Restores full opacity directly, hides the spinner and lets the user pick a photo again.
   */
  override fun onUploadError(error: Throwable) {
    binding.image.alpha = 1f
    binding.spinner.visibility = View.GONE
    binding.cameraFab.isEnabled = true
  }

  override fun onGroupUpdated() {
    parentFragmentManager.popBackStack()
  }

  override fun onResume() {
    super.onResume()
    setRefreshing(false)
  }

  /**
   * Both presenters are released with the view, so their pending subscriptions stop before the
   * binding is gone.
   */
  override fun onDestroyView() {
    super.onDestroyView()
    groupPresenter.onDestroy()
    photoPresenter.onDestroy()
  }

  /**
   * The "GROUP_ID" key must match the one read back in onCreateView.
   */
  override fun onSaveInstanceState(outState: Bundle) {
    outState.putString("GROUP_ID", groupId)
    super.onSaveInstanceState(outState)
  }

  override fun applyAppBarInsets() {
    binding.appbar.applyImeInsets()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // On first creation there is no bundle, so the id set by newInstance stays in place.
    savedInstanceState?.let {
      groupId = it.getString("GROUP_ID")
    }

    return attachBinding(ScreenCoordinatorBinding.inflate(inflater, container, false)).root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Execution continues after the pop, so the presenter is still attached, and loadGroup still
    // runs for any non-null id, including an empty one.
    if (groupId.isNullOrEmpty()) {
      Logger.error(IllegalStateException("GroupId null, this should not be possible."))
      parentFragmentManager.popBackStack()
    }

    // Attaching must come before loadGroup, because the presenter ignores calls while no view is
    // attached.
    groupPresenter.attachView(this)

    groupId?.let { groupPresenter.loadGroup(it) }

    setupMenu()

    binding.toolbar.setNavigationOnClickListener(::onBackClick)
  }
}
