/*
 * Shows one wizard page in an empty-state layout, with the icon as illustration and the title and
 * description as text. newInstance sets the item straight into a field rather than into arguments.
 * It is therefore saved under "ITEM" in instance state and read back when the fragment is
 * recreated without it.
 */
package app.wizard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.ui.base.BindingFragment
import app.ui.binding.FrameEmptyStateBinding

class WizardItemFragment : Fragment(),
    BindingFragment<FrameEmptyStateBinding> {

    private var wizardItem: WizardItem? = null

    companion object {

        /**
         * The item lives only in a field, so a fragment the system recreates through the no-arg
         * constructor starts with null and depends on saved state.
         */
        fun newInstance(wizardItem: WizardItem) = WizardItemFragment().apply {
            this.wizardItem = wizardItem
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FrameEmptyStateBinding.inflate(inflater, container, false).attachBindingTag().root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null item is stored as null under the key and restores as null.
        outState.putParcelable("ITEM", wizardItem)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the item is only available from the saved state
        if (wizardItem == null) {
            // With no saved state or nothing under the key, the method returns early and the view
            // keeps its inflated default content.
            val item = savedInstanceState?.getParcelable<WizardItem>("ITEM") ?: return
            wizardItem = item
        }
        wizardItem?.let { wizardItem ->
            binding.emptyState.setIllustrationResource(wizardItem.icon)
            binding.emptyState.setTitle(wizardItem.title)
            binding.emptyState.setSubtitle(wizardItem.description)
            binding.emptyState.resetIllustrationWidth()
        }
    }
}
