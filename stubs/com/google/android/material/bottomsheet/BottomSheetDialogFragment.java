// Stand-in for material's BottomSheetDialogFragment: an AppCompatDialogFragment whose dialog is a BottomSheetDialog.
package com.google.android.material.bottomsheet;

import android.app.Dialog;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * Builds its dialog as a BottomSheetDialog using getTheme().
 */
public class BottomSheetDialogFragment extends AppCompatDialogFragment {
  public BottomSheetDialogFragment() {
  }

  public BottomSheetDialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new BottomSheetDialog(requireContext(), getTheme());
  }
}
