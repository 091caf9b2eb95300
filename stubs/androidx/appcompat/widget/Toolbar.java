// Stand-in for androidx.appcompat's Toolbar: the framework Toolbar, plus menu providers that fill its menu and receive its item clicks before the item-click listener.
package androidx.appcompat.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.MenuInflater;
import androidx.core.view.MenuProvider;
import java.util.ArrayList;
import java.util.List;

public class Toolbar extends android.widget.Toolbar {
  private final List<MenuProvider> menuProviders = new ArrayList<>();
  private OnMenuItemClickListener itemClickListener;

  public Toolbar(Context context) {
    super(context);
    init();
  }

  public Toolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    super.setOnMenuItemClickListener(item -> {
      for (MenuProvider provider : new ArrayList<>(menuProviders)) {
        if (provider.onMenuItemSelected(item)) {
          return true;
        }
      }
      return itemClickListener != null && itemClickListener.onMenuItemClick(item);
    });
  }

  /** The title in the colours of the list: the framework toolbar takes its default colour. */
  public void setTitleTextColor(ColorStateList color) {
    setTitleTextColor(color.getDefaultColor());
  }

  @Override
  public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
    itemClickListener = listener;
  }

  public void addMenuProvider(MenuProvider provider) {
    menuProviders.add(provider);
    provider.onCreateMenu(getMenu(), new MenuInflater(getContext()));
    provider.onPrepareMenu(getMenu());
  }

  /** The menu is cleared and built again from the providers that remain. */
  public void removeMenuProvider(MenuProvider provider) {
    if (!menuProviders.remove(provider)) {
      return;
    }
    getMenu().clear();
    MenuInflater inflater = new MenuInflater(getContext());
    for (MenuProvider remaining : menuProviders) {
      remaining.onCreateMenu(getMenu(), inflater);
    }
    for (MenuProvider remaining : menuProviders) {
      remaining.onPrepareMenu(getMenu());
    }
  }
}
