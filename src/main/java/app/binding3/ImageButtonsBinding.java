/*
 * Binds a separator and two image buttons inflated directly into a given parent. inflateInto adds
 * the layout's views to the parent and calls bind on that parent, which thus becomes the root.
 * bind finds the separator, then the first and second buttons, by id and throws a
 * NullPointerException naming the first one absent.
 */
package app.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;

import com.welleno.android.core.ui.IdResourceIds;
import com.welleno.android.core.ui.LayoutResourceIds;

public final class ImageButtonsBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final View root;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatImageButton firstButton;

  @NonNull
  public final AppCompatImageButton secondButton;

  private ImageButtonsBinding(@NonNull View rootView, @NonNull View separator,
      @NonNull AppCompatImageButton firstButton, @NonNull AppCompatImageButton secondButton) {
    this.root = rootView;
    this.separator = separator;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ImageButtonsBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {

    // Rejects a null parent with the message parent before anything is inflated.
    if(parent == null) {
      throw new NullPointerException("parent");
    } else {
      inflater.inflate(LayoutResourceIds.image_buttons, parent);
      return bind(parent);
    }
  }

  @NonNull
  public static ImageButtonsBinding bind(@NonNull View view) {
    int id = IdResourceIds.separator;
    // The separator is kept as a plain View, so unlike the buttons it needs no cast and any view
    // type with this id is accepted.
    View separator = androidx.viewbinding.ViewBindings.findChildViewById(view, id);
    if(separator != null) {
      id = IdResourceIds.first_button;
      AppCompatImageButton firstButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
      if(firstButton != null) {
        id = IdResourceIds.second_button;
        AppCompatImageButton secondButton = (AppCompatImageButton) androidx.viewbinding.ViewBindings.findChildViewById(view, id);
        if(secondButton != null) {
          return new ImageButtonsBinding(view, separator, firstButton, secondButton);
        }
      }
    }

    // id still holds the last id tried, which is the missing one, e.g. second_button when only
    // that button is absent.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
