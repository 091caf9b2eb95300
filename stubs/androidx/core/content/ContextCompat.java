// Stand-in for androidx.core's ContextCompat: the framework Context calls it wraps.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Process;
import java.util.concurrent.Executor;

public class ContextCompat {
  public static final int RECEIVER_VISIBLE_TO_INSTANT_APPS = Context.RECEIVER_VISIBLE_TO_INSTANT_APPS;
  public static final int RECEIVER_EXPORTED = Context.RECEIVER_EXPORTED;
  public static final int RECEIVER_NOT_EXPORTED = Context.RECEIVER_NOT_EXPORTED;

  protected ContextCompat() {
  }

  public static int getColor(Context context, int id) {
    return context.getColor(id);
  }

  public static ColorStateList getColorStateList(Context context, int id) {
    return context.getColorStateList(id);
  }

  public static Drawable getDrawable(Context context, int id) {
    return context.getDrawable(id);
  }

  public static int checkSelfPermission(Context context, String permission) {
    return context.checkPermission(permission, Process.myPid(), Process.myUid());
  }

  public static Executor getMainExecutor(Context context) {
    return context.getMainExecutor();
  }

  public static void startActivity(Context context, Intent intent, android.os.Bundle options) {
    context.startActivity(intent, options);
  }

  public static Intent registerReceiver(Context context, BroadcastReceiver receiver,
      IntentFilter filter, int flags) {
    return registerReceiver(context, receiver, filter, null, null, flags);
  }

  public static Intent registerReceiver(Context context, BroadcastReceiver receiver,
      IntentFilter filter, String broadcastPermission, Handler scheduler, int flags) {
    // Flags reach the framework unchecked. androidx's version throws IllegalArgumentException when
    // no export flag is given, or when RECEIVER_EXPORTED and RECEIVER_NOT_EXPORTED are both set.
    return context.registerReceiver(receiver, filter, broadcastPermission, scheduler, flags);
  }
}
