// Stand-in for material's BottomSheetDialog: a dialog whose content sits in a bottom sheet of a CoordinatorLayout; hiding the sheet cancels the dialog.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class BottomSheetDialog extends AppCompatDialog {
  private final CoordinatorLayout coordinator;
  private final FrameLayout bottomSheet;
  private final BottomSheetBehavior<FrameLayout> behavior = new BottomSheetBehavior<>();
  private boolean cancelable = true;

  public BottomSheetDialog(Context context) {
    this(context, 0);
  }

  public BottomSheetDialog(Context context, int theme) {
    super(context, theme);
    coordinator = new CoordinatorLayout(getContext());
    bottomSheet = new FrameLayout(getContext());
    bottomSheet.setId(com.google.android.material.R.id.design_bottom_sheet);
    CoordinatorLayout.LayoutParams lp = new CoordinatorLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
    lp.setBehavior(behavior);
    coordinator.addView(bottomSheet, lp);
    behavior.attach(bottomSheet);
    behavior.setHideable(true);
    behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override
      public void onStateChanged(View sheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
          cancel();
        }
      }

      @Override
      public void onSlide(View sheet, float slideOffset) {
      }
    });
    // Any click on the coordinator cancels a cancelable dialog in this stub, whereas Material's
    // dialog also requires setCanceledOnTouchOutside to be on before a tap outside the sheet
    // cancels it.
    coordinator.setOnClickListener(v -> {
      if (cancelable && isShowing()) {
        cancel();
      }
    });
  }

  @Override
  public void setContentView(View view) {
    bottomSheet.removeAllViews();
    bottomSheet.addView(view);
    super.setContentView(coordinator);
  }

  @Override
  public void setContentView(int layoutResId) {
    setContentView(getLayoutInflater().inflate(layoutResId, bottomSheet, false));
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    bottomSheet.removeAllViews();
    bottomSheet.addView(view, params);
    super.setContentView(coordinator);
  }

  @Override
  public void setCancelable(boolean cancelable) {
    super.setCancelable(cancelable);
    this.cancelable = cancelable;
    behavior.setHideable(cancelable);
  }

  @Override
  protected void onStart() {
    super.onStart();
    if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
      behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }

  public BottomSheetBehavior<FrameLayout> getBehavior() {
    return behavior;
  }
}
