// Stand-in for androidx.core's NotificationCompat: its Builder fills a framework Notification.Builder.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class NotificationCompat {
  public static final int PRIORITY_DEFAULT = 0;
  public static final int PRIORITY_LOW = -1;
  public static final int PRIORITY_MIN = -2;
  public static final int PRIORITY_HIGH = 1;
  public static final int PRIORITY_MAX = 2;
  public static final String CATEGORY_SERVICE = Notification.CATEGORY_SERVICE;
  public static final String CATEGORY_MESSAGE = Notification.CATEGORY_MESSAGE;
  public static final String CATEGORY_SOCIAL = Notification.CATEGORY_SOCIAL;

  public static class Builder {
    private final Notification.Builder builder;
    private int color;
    private int priority = PRIORITY_DEFAULT;

    public Builder(Context context, String channelId) {
      builder = new Notification.Builder(context, channelId);
    }

    public Builder setContentTitle(CharSequence title) {
      builder.setContentTitle(title);
      return this;
    }

    public Builder setContentText(CharSequence text) {
      builder.setContentText(text);
      return this;
    }

    public Builder setProgress(int max, int progress, boolean indeterminate) {
      builder.setProgress(max, progress, indeterminate);
      return this;
    }

    public Builder setSmallIcon(int icon) {
      builder.setSmallIcon(icon);
      return this;
    }

    public int getColor() {
      return color;
    }

    public Builder setColor(int argb) {
      color = argb;
      builder.setColor(argb);
      return this;
    }

    public Builder setChannelId(String channelId) {
      builder.setChannelId(channelId);
      return this;
    }

    public int getPriority() {
      return priority;
    }

    @SuppressWarnings("deprecation")
    public Builder setPriority(int pri) {
      priority = pri;
      builder.setPriority(pri);
      return this;
    }

    public Builder setCategory(String category) {
      builder.setCategory(category);
      return this;
    }

    public Builder setContentIntent(PendingIntent intent) {
      builder.setContentIntent(intent);
      return this;
    }

    @SuppressWarnings("deprecation")
    public Builder setVibrate(long[] pattern) {
      builder.setVibrate(pattern);
      return this;
    }

    public Builder setOngoing(boolean ongoing) {
      builder.setOngoing(ongoing);
      return this;
    }

    public Builder setAutoCancel(boolean autoCancel) {
      builder.setAutoCancel(autoCancel);
      return this;
    }

    public Notification build() {
      return builder.build();
    }
  }
}
