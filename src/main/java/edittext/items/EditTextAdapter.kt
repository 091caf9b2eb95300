/*
 * Binds EditTextItemModel entries to a five-line text input in a RecyclerView list. The holder is
 * created once with a listener that sends every text change to onTextChanged. Each bind then
 * copies the model's text, label, enabled state and error into the view. Because the listener is
 * attached at creation and not at bind, a recycled holder keeps a single listener.
 */
package edittext.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.EditTextBinding
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.EditText
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class EditTextAdapter(
  private val onTextChanged: (String) -> Unit
) : AbsListItemAdapterDelegate<EditTextItemModel, DiffItem, EditTextAdapter.EditTextViewHolder>() {

  override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) = item is EditTextItemModel

  override fun onBindViewHolder(item: EditTextItemModel, holder: EditTextViewHolder, payloads: MutableList<Any>) {
    // The view is tagged with the model's string id, not the numeric diff id.
    holder.editText.tag = item.getDiffId()
    holder.editText.setLines(5)
    bindText(item, holder)
    bindLabel(item, holder)
    bindEnabled(item, holder)
    bindError(item, holder)
    // Models request focus by default, so every bind of such a model asks for focus unless
    // setHasDefaultFocus(false) was called.
    if (item.hasDefaultFocus()) {
      holder.editText.editText.requestFocus()
    }
  }

  private fun bindEnabled(item: EditTextItemModel, holder: EditTextViewHolder) {
    // The model's flag is nullable; a null value counts as disabled here.
    holder.editText.isEnabled = item.isEnabled() == true
  }

  private fun bindError(item: EditTextItemModel, holder: EditTextViewHolder) {
    // A null error resource passes null, which replaces any error text a recycled view still
    // showed.
    holder.editText.setErrorText(item.getErrorRes()?.let { holder.itemContext.getString(it) }, false)
  }

  private fun bindLabel(item: EditTextItemModel, holder: EditTextViewHolder) {
    // When the label is null, setLabel is not called, so the view keeps whatever label it already
    // had.
    item.getLabelRes()?.let { holder.editText.setLabel(it) }
  }

  private fun bindText(item: EditTextItemModel, holder: EditTextViewHolder) {
    item.getText()?.apply {
      // setText runs only when the text differs, so typed text echoed back through the model does
      // not rewrite the field. A null text leaves the field as it is.
      if (holder.editText.text.toString() != this) {
        holder.editText.setText(this)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): EditTextViewHolder {
    return EditTextViewHolder(EditTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
      .also { it.editText.addTextListener(onTextChanged) }
  }

  class EditTextViewHolder(binding: EditTextBinding) : RecyclerView.ViewHolder(binding.root) {
    val editText: EditText = binding.editText
  }
}
