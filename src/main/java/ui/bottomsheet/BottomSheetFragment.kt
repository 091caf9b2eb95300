/*
 * Bottom sheet showing a title and tappable options taken from a BottomSheetUiModel. newInstance
 * stores the model in a field before the sheet is shown. onViewCreated then sets the subtitle and
 * adds one list item view per model item, and a tap runs that item's action and dismisses the
 * sheet. The model is kept only in that field, not in the arguments bundle, so an instance created
 * without newInstance finds it null and dismisses itself.
 */
package ui.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.bottomsheet.AvatarBottomSheet
import com.welleno.android.core.ui.GenericListItemView

class BottomSheetFragment : AvatarBottomSheet() {

    companion object {
        val TAG: String = BottomSheetFragment::class.java.name

        fun newInstance(uiModel: BottomSheetUiModel): BottomSheetFragment {
            val fragment = BottomSheetFragment()
            fragment.bindUiModel(uiModel)
            return fragment
        }

        /**
         * Declared inside the companion so newInstance can set the private field.
         */
        private fun BottomSheetFragment.bindUiModel(uiModel: BottomSheetUiModel) {
            this.uiModel = uiModel
        }

        private fun BottomSheetFragment.onItemClicked(
            item: BottomSheetUiModel.Item,
            bottomSheetFragment: BottomSheetFragment,
            view: View
        ) {
            // The action runs before the sheet is dismissed.
            item.action()
            bottomSheetFragment.dismiss()
        }
    }

    /**
     * Null means no model was bound; both view lifecycle methods check it.
     */
    private var uiModel: BottomSheetUiModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // The view is still returned, since this method must return a non-null View.
        if (uiModel == null) {
            dismiss()
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiModel?.let {
            this.setSubtitle(getString(it.title))
            it.items.forEach { item ->
                addItemView(item)
            }
        } ?: run {
            dismiss()
        }
    }

    private fun addItemView(item: BottomSheetUiModel.Item) {
        GenericListItemView(requireContext()).also {
            it.setTitle(item.textResId)
            it.setIcon(item.iconResId)
            // Passes this fragment so onItemClicked can dismiss it after the action.
            it.setOnClickListener { view -> onItemClicked(item, this@BottomSheetFragment, view) }
        }.let {
            addOption(it)
        }
    }
}
