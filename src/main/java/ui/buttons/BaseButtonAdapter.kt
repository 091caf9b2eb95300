/*
 * Base for list delegates that each show one Button from an inflated ButtonBinding. Subclasses
 * decide which items they handle and how to bind them, while this class builds the holder.
 */
package ui.buttons

import Fe.e_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.Button
import app.binding3.ButtonBinding
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

@e_2
abstract class BaseButtonAdapter<Item : DiffItem> :
    AbsListItemAdapterDelegate<Item, DiffItem, BaseButtonAdapter.ButtonHolder>() {

    class ButtonHolder(binding: ButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        val button: Button = binding.button
        /**
         * Subscription owned by the bound item; a subclass disposes it before it replaces it on
         * the next bind.
         */
        var disposable: Disposable? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup): ButtonHolder =
        ButtonHolder(ButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
