// Stand-in for androidx.fragment's DialogFragment: a fragment whose view lives in a Dialog that is shown while the fragment is started and dismissed with it.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

public class DialogFragment extends Fragment
    implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
  public static final int STYLE_NORMAL = 0;
  public static final int STYLE_NO_TITLE = 1;
  public static final int STYLE_NO_FRAME = 2;
  public static final int STYLE_NO_INPUT = 3;

  private int style = STYLE_NORMAL;
  private int theme = 0;
  private boolean cancelable = true;
  private boolean showsDialog = true;
  private Dialog dialog;
  private boolean dismissed;
  private boolean viewDestroyed;

  public DialogFragment() {
  }

  public DialogFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  public void show(FragmentManager manager, String tag) {
    dismissed = false;
    manager.beginTransaction().add(this, tag).commit();
  }

  public int show(FragmentTransaction transaction, String tag) {
    dismissed = false;
    transaction.add(this, tag);
    return transaction.commit();
  }

  public void showNow(FragmentManager manager, String tag) {
    dismissed = false;
    manager.beginTransaction().add(this, tag).commitNow();
  }

  public void dismiss() {
    // The removal always goes through commitAllowingStateLoss here, so dismiss acts as
    // dismissAllowingStateLoss, unlike AndroidX, whose dismiss uses commit and throws
    // IllegalStateException once the state is saved.
    dismissInternal(false);
  }

  public void dismissAllowingStateLoss() {
    dismissInternal(false);
  }

  public void dismissNow() {
    dismissInternal(false);
    if (getFragmentManager() != null) {
      getFragmentManager().executePendingTransactions();
    }
  }

  /** As AndroidX's: a dismiss not from the dialog's own calls onDismiss, the listener being off. */
  private void dismissInternal(boolean fromOnDismiss) {
    if (dismissed) {
      return;
    }
    dismissed = true;
    if (dialog != null) {
      dialog.setOnDismissListener(null);
      dialog.dismiss();
      if (!fromOnDismiss) {
        onDismiss(dialog);
      }
    }
    FragmentManager manager = getFragmentManager();
    if (manager != null && isAdded()) {
      manager.beginTransaction().remove(this).commitAllowingStateLoss();
    }
  }

  public Dialog getDialog() {
    return dialog;
  }

  public final Dialog requireDialog() {
    if (dialog == null) {
      throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
    }
    return dialog;
  }

  public void setStyle(int style, int theme) {
    this.style = style;
    if (style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) {
      this.theme = android.R.style.Theme_Panel;
    }
    if (theme != 0) {
      this.theme = theme;
    }
  }

  public int getTheme() {
    return theme;
  }

  public void setCancelable(boolean cancelable) {
    this.cancelable = cancelable;
    if (dialog != null) {
      dialog.setCancelable(cancelable);
    }
  }

  public boolean isCancelable() {
    return cancelable;
  }

  public void setShowsDialog(boolean showsDialog) {
    this.showsDialog = showsDialog;
  }

  public boolean getShowsDialog() {
    return showsDialog;
  }

  public Dialog onCreateDialog(Bundle savedInstanceState) {
    return new Dialog(requireContext(), getTheme());
  }

  public void setupDialog(Dialog dialog, int style) {
    if (style == STYLE_NO_INPUT) {
      Window window = dialog.getWindow();
      if (window != null) {
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
      }
    }
    if (style == STYLE_NO_TITLE || style == STYLE_NO_FRAME || style == STYLE_NO_INPUT) {
      dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
  }

  /** Builds the dialog, so the view is inflated with the dialog's themed context. */
  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    if (!showsDialog) {
      return inflater;
    }
    if (dialog == null) {
      viewDestroyed = false;
      dialog = onCreateDialog(savedInstanceState);
      setupDialog(dialog, style);
      dialog.setCancelable(cancelable);
      dialog.setOnCancelListener(this);
      dialog.setOnDismissListener(this);
    }
    return inflater.cloneInContext(dialog.getContext());
  }

  @Override
  void onViewMade(View view) {
    // A view that already has a parent is left in place in this stub, while AndroidX throws
    // IllegalStateException because a DialogFragment can not be attached to a container view.
    if (dialog != null && view.getParent() == null) {
      dialog.setContentView(view);
    }
  }

  @Override
  void performStart() {
    super.performStart();
    if (dialog != null) {
      viewDestroyed = false;
      dialog.show();
    }
  }

  @Override
  void performStop() {
    super.performStop();
    if (dialog != null) {
      dialog.hide();
    }
  }

  @Override
  void performDestroyView() {
    super.performDestroyView();
    if (dialog != null) {
      viewDestroyed = true;
      dialog.setOnDismissListener(null);
      dialog.dismiss();
      if (!dismissed) {
        onDismiss(dialog);
      }
      dialog = null;
    }
  }

  @Override
  public void onCancel(DialogInterface dialog) {
  }

  /** A dialog closed by the user removes its fragment too. */
  @Override
  public void onDismiss(DialogInterface dialog) {
    if (!viewDestroyed) {
      dismissInternal(true);
    }
  }
}
