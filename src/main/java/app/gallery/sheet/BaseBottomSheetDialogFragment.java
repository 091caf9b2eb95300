package app.gallery.sheet;

import android.content.Context;

import androidx.annotation.NonNull;

import app.bottomsheet.AvatarBottomSheet;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

/**
 * Injecting base of GalleryBottomSheet: its data manager and config are set once, on the first
 * attach.
 */
public abstract class BaseBottomSheetDialogFragment extends AvatarBottomSheet {
  private boolean injected = false;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    if (!injected) {
      injected = true;
      ((Injector) new FragmentComponentManager(this).generatedComponent()).injectGalleryBottomSheet((GalleryBottomSheet) this);
    }
  }

  /** The component injects the gallery item sheet through this. */
  public interface Injector {
    void injectGalleryBottomSheet(GalleryBottomSheet sheet);
  }
}
