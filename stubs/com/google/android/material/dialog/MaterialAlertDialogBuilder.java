// Stand-in for material's MaterialAlertDialogBuilder: an AlertDialog.Builder whose setters return this type.
package com.google.android.material.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;

public class MaterialAlertDialogBuilder extends AlertDialog.Builder {
  public MaterialAlertDialogBuilder(Context context) {
    // No Material theme overlay or shaped background is applied in this stub, so the dialog looks
    // like a plain AppCompat AlertDialog, unlike Material's builder.
    super(context);
  }

  public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
    super(context, overrideThemeResId);
  }

  @Override
  public MaterialAlertDialogBuilder setTitle(CharSequence title) {
    return (MaterialAlertDialogBuilder) super.setTitle(title);
  }

  @Override
  public MaterialAlertDialogBuilder setTitle(int titleId) {
    return (MaterialAlertDialogBuilder) super.setTitle(titleId);
  }

  @Override
  public MaterialAlertDialogBuilder setMessage(CharSequence message) {
    return (MaterialAlertDialogBuilder) super.setMessage(message);
  }

  @Override
  public MaterialAlertDialogBuilder setMessage(int messageId) {
    return (MaterialAlertDialogBuilder) super.setMessage(messageId);
  }

  @Override
  public MaterialAlertDialogBuilder setView(View view) {
    return (MaterialAlertDialogBuilder) super.setView(view);
  }

  @Override
  public MaterialAlertDialogBuilder setView(int layoutResId) {
    return (MaterialAlertDialogBuilder) super.setView(layoutResId);
  }

  @Override
  public MaterialAlertDialogBuilder setPositiveButton(CharSequence text,
      DialogInterface.OnClickListener listener) {
    return (MaterialAlertDialogBuilder) super.setPositiveButton(text, listener);
  }

  @Override
  public MaterialAlertDialogBuilder setPositiveButton(int textId,
      DialogInterface.OnClickListener listener) {
    return (MaterialAlertDialogBuilder) super.setPositiveButton(textId, listener);
  }

  @Override
  public MaterialAlertDialogBuilder setNegativeButton(CharSequence text,
      DialogInterface.OnClickListener listener) {
    return (MaterialAlertDialogBuilder) super.setNegativeButton(text, listener);
  }

  @Override
  public MaterialAlertDialogBuilder setNegativeButton(int textId,
      DialogInterface.OnClickListener listener) {
    return (MaterialAlertDialogBuilder) super.setNegativeButton(textId, listener);
  }

  @Override
  public MaterialAlertDialogBuilder setCancelable(boolean cancelable) {
    return (MaterialAlertDialogBuilder) super.setCancelable(cancelable);
  }
}
