// Stand-in for Play services' OnCompleteListener: told of a task that finished either way.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
  void onComplete(Task<TResult> task);
}
