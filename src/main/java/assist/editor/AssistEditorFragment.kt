/*
 * Shows an assist chooser with a notice and two option rows, each of which opens the assist screen
 * in Improve or Write mode. When a row is tapped, the current post text (markdown stripped) and
 * the callback given to newInstance are passed on. The callback lives only in a field set by
 * newInstance. If it is missing when the view is created, the editor is dismissed before any
 * content is configured.
 */
package assist.editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.AppBarListBinding
import app.bottomsheet.BottomSheetHost
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIds3
import app.fragment.SnackbarHost
import app.tone.AssistEditorFragment as AssistFragment
import app.tone.AssistMode
import app.ui.base.BindingFragment
import app.util.getColorFromAttr
import app.util.stripMarkdown
import com.welleno.android.ui.feed.altefen.AlteFenPresenter
import extensions.applyImeInsets
import javax.inject.Inject

class AssistEditorFragment : BaseAssistFragment(),
    BottomSheetHost,
    SnackbarHost,
    BindingFragment<AppBarListBinding> {

  @Inject
  lateinit var alteFenPresenter: AlteFenPresenter

  override val screenName: String = "AssistEditorFragment"

  /**
   * Only newInstance sets this, and it is not stored in the arguments bundle. An instance built
   * through the no-argument constructor, including one Android re-creates, therefore has null
   * here.
   */
  private var assistTextCallback: ((String?) -> Unit)? = null

  override fun configureChrome() {
    binding.toolbar.applyImeInsets()
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    // Passing false for attachToParent leaves adding the root to the container to the framework.
    return setBinding(AppBarListBinding.inflate(inflater, container, false)).root
  }

  override fun onViewCreated(
      view: View,
      savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // This runs before the callback check, so the sheet is configured even when the editor is
    // about to be dismissed.
    configureSheet()
    // Copying the field into a local val gives both click lambdas one non-null reference after the
    // null check.
    val callback = assistTextCallback
    // Returning here skips all toolbar, notice and row setup, so nothing is bound for a dismissed
    // editor.
    if (callback == null) {
      dismissEditor()
      return
    }
    brandingService.tintToolbar(
        binding.toolbar,
        requireContext().getColorFromAttr(ColorRes.toolbarBackground),
        requireContext().getColorFromAttr(ColorRes.toolbarForeground)
    )
    binding.notice.setTitle(ResourceIds3.work_and_life_assist_intro_title)
    binding.notice.setSubtitle(ResourceIds3.work_and_life_assist_intro_subtitle)
    binding.notice.showBrandedIcon(
        DrawableRes.graphic_notice_assist,
        contentDescription = null,
        tint = DrawableRes.iconTint
    )
    binding.primaryItem.setTitle(ResourceIds3.work_and_life_assist_improve_title)
    binding.primaryItem.setSubtitle(ResourceIds3.work_and_life_assist_improve_subtitle)
    // The post text is read when the row is tapped, not when the view is built, so later edits are
    // included. Null text passes through the safe call as null.
    binding.primaryItem.setOnClickListener {
      navigate(
          AssistFragment.newInstance(
              AssistMode.Improve,
              alteFenPresenter.postItem.text?.stripMarkdown(),
              callback
          )
      )
    }
    binding.primaryItem.setIcon(
        DrawableRes.ic_assist_improvements,
        branded = true,
        tint = DrawableRes.iconTint
    )
    binding.primaryItem.refresh()
    binding.secondaryItem.setTitle(ResourceIds3.work_and_life_assist_brainstorm_title)
    binding.secondaryItem.setSubtitle(ResourceIds3.work_and_life_assist_brainstorm_subtitle)
    // This does the same as the primary row but opens the assist screen in Write mode instead of
    // Improve.
    binding.secondaryItem.setOnClickListener {
      navigate(
          AssistFragment.newInstance(
              AssistMode.Write,
              alteFenPresenter.postItem.text?.stripMarkdown(),
              callback
          )
      )
    }
    binding.secondaryItem.setIcon(
        DrawableRes.ic_brainstorm_grayscale,
        branded = true,
        tint = DrawableRes.iconTint
    )
    binding.secondaryItem.refresh()
    // Tapping the avatar closes the editor without invoking the callback.
    binding.avatar.setOnClickListener {
      dismissEditor()
    }
  }

  companion object {
    fun newInstance(
        onAssistText: (String?) -> Unit
    ): AssistEditorFragment = AssistEditorFragment().apply {
      assistTextCallback = onAssistText
    }

    private val TAG = AssistEditorFragment::class.java.name
  }
}
