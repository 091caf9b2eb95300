/*
 * Base adapter delegate for separator rows. Each view holder inflates an AlphaNumericLabelBinding
 * and exposes its separator view along with animators built from it. Subclasses only decide which
 * items they handle and how to bind them.
 */
package app.ui.separator

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.AnimationController
import app.binding3.AlphaNumericLabelBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import io.reactivex.disposables.Disposable

abstract class SeparatorAdapter<Item : DiffItem> : AbsListItemAdapterDelegate<Item, DiffItem, SeparatorAdapter.SeparatorViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): SeparatorViewHolder {
        val binding = AlphaNumericLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            root.tag = SeparatorAdapter::class
        }
        return SeparatorViewHolder(binding)
    }

    class SeparatorViewHolder(binding: AlphaNumericLabelBinding) : RecyclerView.ViewHolder(binding.root),
            AnimationController {

        val separator = binding.separator

        /**
         * Built once per holder from its separator and reused across every later bind.
         */
        override var animators: List<ObjectAnimator> = separator.createAnimators()
        override var cancelDisposable: Disposable? = null

        /**
         * When the cancel delay elapses, the holder stops its animators.
         */
        override fun onCancelDelayElapsed() {
            cancelAnimators()
        }
    }

}
