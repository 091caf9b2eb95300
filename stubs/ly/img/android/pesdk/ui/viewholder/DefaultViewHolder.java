// Stand-in for the editor SDK's DefaultViewHolder: the view holder of a panel item, showing its name when the view
// is a text view.
package ly.img.android.pesdk.ui.viewholder;

import android.view.View;
import android.widget.TextView;
import ly.img.android.pesdk.ui.adapter.ItemAdapter;
import ly.img.android.pesdk.ui.panels.item.PanelItem;

public class DefaultViewHolder extends ItemAdapter.Holder {
  public DefaultViewHolder(View view) {
    super(view);
  }

  public void bindData(PanelItem data) {
    if (itemView instanceof TextView && data != null) {
      ((TextView) itemView).setText(data.getName());
    }
  }
}
