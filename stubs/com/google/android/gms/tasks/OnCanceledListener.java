// Stand-in for Play services' OnCanceledListener: told of a task that was cancelled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
  void onCanceled();
}
