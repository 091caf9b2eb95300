/*
 * Shows an empty-state view driven by an EmptyStateUiModel handed in through create. The model is
 * kept in a field and saved to the Bundle under "UI_MODEL". After recreation leaves the field
 * empty, onViewCreated reads the model back from that Bundle and binds it to the emptyState view.
 */
package com.welleno.android.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BindingFragment
import databinding.FragmentIlloExplainerBinding
import extensions.applyImeInsets
import app.fragment.SnackbarHost
import timber.log.Timber

class IlloExplainerFragment :
  ComponentFragmentBase(),
  SnackbarHost,
  BindingFragment<FragmentIlloExplainerBinding> {

  companion object {
    /**
     * The model goes into a plain field rather than fragment arguments, so only
     * onSaveInstanceState carries it across recreation.
     */
    fun create(uiModel: EmptyStateUiModel) =
      IlloExplainerFragment().also { it.uiModel = uiModel }
  }

  val bindingName = "FragmentIlloExplainerBinding"
  private var uiModel: EmptyStateUiModel? = null

  // region Fragment Overrides
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return FragmentIlloExplainerBinding.inflate(inflater, container, false).attachBindingTag().root
  }

  fun hideEmptyState() {
    binding.emptyState.applyImeInsets()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    uiModel?.let {
      outState.putParcelable("UI_MODEL", it)
    }
    super.onSaveInstanceState(outState)
  }
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The field is null after the system recreates the fragment. If the Bundle also lacks the
    // model, nothing is bound and the view keeps its layout defaults.
    if (uiModel == null) {
      uiModel = savedInstanceState?.getParcelable("UI_MODEL")
      if (uiModel == null) {
        Timber.d("Error restoring fragment state")
        return
      }
    }
    uiModel?.let { bindUiModel(it) }
  }

  private fun bindUiModel(uiModel: EmptyStateUiModel) {
    binding.emptyState.run {
      setTitle(uiModel.title)
      setSubtitle(uiModel.subtitle)
      uiModel.illustration?.let { setIllustrationResource(it) }
      uiModel.icon?.let { showIcon(it) }
      setCompactMode(false)
      applyCardStyle(false)
      resetIllustrationWidth()
    }
  }
  // endregion Fragment Overrides
}
