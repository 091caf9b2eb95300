package actionsheet

import android.app.Dialog
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows an [ActionSheet]: its title and one row per option; choosing a row runs its action.
 */
class ActionSheetDialogFragment : DialogFragment() {

    private var sheet: ActionSheet? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet the system rebuilt has lost its options (lambdas don't go into a bundle): it closes,
        // and showsDialog = false keeps onCreateDialog from running for a sheet with nothing to show.
        if (sheet == null) { showsDialog = false; dismiss() }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rows = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        sheet?.options?.forEach { option ->
            rows.addView(TextView(requireContext()).apply {
                setText(option.title)
                setCompoundDrawablesRelativeWithIntrinsicBounds(option.icon, 0, 0, 0)
                setOnClickListener {
                    dismiss()
                    option.action()
                }
            })
        }
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(sheet?.title ?: 0)
            .setView(rows)
            .create()
    }

    companion object {
        val TAG: String = ActionSheetDialogFragment::class.java.name

        fun newInstance(sheet: ActionSheet) = ActionSheetDialogFragment().also { it.sheet = sheet }
    }
}
