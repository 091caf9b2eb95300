/*
 * A LinearLayout row that inflates AvatarRowBinding directly into itself. It exposes the icon and
 * description views so callers such as AddServiceDialog can fill each row.
 */
package app.services.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.AvatarRowBinding
import com.welleno.android.core.ui.image.BlinkImageViewImpl

class ServiceItemView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

  /**
   * attachToRoot is true, so the inflated views become children of this layout.
   */
  private val binding: AvatarRowBinding = AvatarRowBinding.inflate(LayoutInflater.from(context), this, true)

  val icon: BlinkImageViewImpl = binding.icon

  val description: TextView = binding.description
}
