package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the quoted-message card's content, inflated straight into the card that is its parent;
 * the card is the root.
 */
public final class AttachmentItemBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  private AttachmentItemBinding(@NonNull ViewGroup rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(app.R.layout.attachment_item, parent);
    return new AttachmentItemBinding(parent);
  }
}
