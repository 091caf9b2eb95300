// Stand-in for androidx.appcompat's SearchView: the framework SearchView with the library's listener type.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the framework SearchView here; androidx's SearchView extends LinearLayoutCompat instead.
 */
public class SearchView extends android.widget.SearchView {
  public interface OnQueryTextListener {
    boolean onQueryTextSubmit(String query);

    boolean onQueryTextChange(String newText);
  }

  public SearchView(Context context) {
    super(context);
  }

  public SearchView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SearchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setOnQueryTextListener(OnQueryTextListener listener) {
    if (listener == null) {
      super.setOnQueryTextListener(null);
      return;
    }
    super.setOnQueryTextListener(new android.widget.SearchView.OnQueryTextListener() {
      @Override
      public boolean onQueryTextSubmit(String query) {
        return listener.onQueryTextSubmit(query);
      }

      @Override
      public boolean onQueryTextChange(String newText) {
        return listener.onQueryTextChange(newText);
      }
    });
  }
}
