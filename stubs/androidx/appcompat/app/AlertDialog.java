// Stand-in for androidx.appcompat's AlertDialog: the framework AlertDialog, built by a Builder that keeps its settings until create().
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
  protected AlertDialog(Context context) {
    super(context);
  }

  protected AlertDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public static class Builder {
    private final Context context;
    private final int themeResId;
    private CharSequence title;
    private CharSequence message;
    private Drawable icon;
    private View view;
    private int viewLayoutResId;
    private final CharSequence[] buttonTexts = new CharSequence[3];
    private final DialogInterface.OnClickListener[] buttonListeners =
        new DialogInterface.OnClickListener[3];
    private boolean cancelable = true;
    private DialogInterface.OnCancelListener onCancelListener;
    private DialogInterface.OnDismissListener onDismissListener;

    public Builder(Context context) {
      this(context, 0);
    }

    public Builder(Context context, int themeResId) {
      this.context = context;
      this.themeResId = themeResId;
    }

    public Context getContext() {
      return context;
    }

    public Builder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder setTitle(int titleId) {
      return setTitle(context.getText(titleId));
    }

    public Builder setMessage(CharSequence message) {
      this.message = message;
      return this;
    }

    public Builder setMessage(int messageId) {
      return setMessage(context.getText(messageId));
    }

    public Builder setIcon(Drawable icon) {
      this.icon = icon;
      return this;
    }

    public Builder setIcon(int iconId) {
      return setIcon(context.getDrawable(iconId));
    }

    public Builder setView(View view) {
      this.view = view;
      this.viewLayoutResId = 0;
      return this;
    }

    public Builder setView(int layoutResId) {
      this.view = null;
      this.viewLayoutResId = layoutResId;
      return this;
    }

    private Builder setButton(int index, CharSequence text, DialogInterface.OnClickListener listener) {
      buttonTexts[index] = text;
      buttonListeners[index] = listener;
      return this;
    }

    public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
      return setButton(0, text, listener);
    }

    public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
      return setPositiveButton(context.getText(textId), listener);
    }

    public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
      return setButton(1, text, listener);
    }

    public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
      return setNegativeButton(context.getText(textId), listener);
    }

    public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
      return setButton(2, text, listener);
    }

    public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
      return setNeutralButton(context.getText(textId), listener);
    }

    public Builder setCancelable(boolean cancelable) {
      this.cancelable = cancelable;
      return this;
    }

    public Builder setOnCancelListener(DialogInterface.OnCancelListener listener) {
      this.onCancelListener = listener;
      return this;
    }

    public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
      this.onDismissListener = listener;
      return this;
    }

    public AlertDialog create() {
      AlertDialog dialog = new AlertDialog(context, themeResId);
      if (title != null) {
        dialog.setTitle(title);
      }
      if (message != null) {
        dialog.setMessage(message);
      }
      if (icon != null) {
        dialog.setIcon(icon);
      }
      if (view != null) {
        dialog.setView(view);
      } else if (viewLayoutResId != 0) {
        // The layout is inflated here with no parent, so its root's layout_ attributes are
        // dropped; the library inflates it into the dialog's own content area instead.
        dialog.setView(LayoutInflater.from(context).inflate(viewLayoutResId, null));
      }
      int[] which = {BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL};
      for (int i = 0; i < 3; i++) {
        if (buttonTexts[i] != null) {
          dialog.setButton(which[i], buttonTexts[i], buttonListeners[i]);
        }
      }
      dialog.setCancelable(cancelable);
      dialog.setCanceledOnTouchOutside(cancelable);
      dialog.setOnCancelListener(onCancelListener);
      dialog.setOnDismissListener(onDismissListener);
      return dialog;
    }

    public AlertDialog show() {
      AlertDialog dialog = create();
      dialog.show();
      return dialog;
    }
  }
}
