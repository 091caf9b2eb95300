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
  public static final int VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC;
  public static final int VISIBILITY_PRIVATE = Notification.VISIBILITY_PRIVATE;
  public static final int VISIBILITY_SECRET = Notification.VISIBILITY_SECRET;
  public static final int GROUP_ALERT_ALL = Notification.GROUP_ALERT_ALL;
  public static final int GROUP_ALERT_SUMMARY = Notification.GROUP_ALERT_SUMMARY;
  public static final int GROUP_ALERT_CHILDREN = Notification.GROUP_ALERT_CHILDREN;

  /** A style applied to the built notification; each subclass makes its framework style. */
  public abstract static class Style {
    abstract Notification.Style toPlatform();
  }

  /** Long text shown when expanded. */
  public static class BigTextStyle extends Style {
    private CharSequence title;
    private CharSequence text;
    private CharSequence summary;

    public BigTextStyle setBigContentTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public BigTextStyle bigText(CharSequence text) {
      this.text = text;
      return this;
    }

    public BigTextStyle setSummaryText(CharSequence summary) {
      this.summary = summary;
      return this;
    }

    @Override
    Notification.Style toPlatform() {
      Notification.BigTextStyle style = new Notification.BigTextStyle().bigText(text);
      if (title != null) {
        style.setBigContentTitle(title);
      }
      if (summary != null) {
        style.setSummaryText(summary);
      }
      return style;
    }
  }

  /** Up to a few lines shown when expanded. */
  public static class InboxStyle extends Style {
    private final java.util.List<CharSequence> lines = new java.util.ArrayList<>();
    private CharSequence title;
    private CharSequence summary;

    /**
     * A null line is kept here and passed to the framework, while the library's InboxStyle skips
     * null lines.
     */
    public InboxStyle addLine(CharSequence line) {
      lines.add(line);
      return this;
    }

    public InboxStyle setBigContentTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public InboxStyle setSummaryText(CharSequence summary) {
      this.summary = summary;
      return this;
    }

    @Override
    Notification.Style toPlatform() {
      Notification.InboxStyle style = new Notification.InboxStyle();
      for (CharSequence line : lines) {
        style.addLine(line);
      }
      if (title != null) {
        style.setBigContentTitle(title);
      }
      if (summary != null) {
        style.setSummaryText(summary);
      }
      return style;
    }
  }

  /** A conversation: the messages in order, from the given user's point of view. */
  public static class MessagingStyle extends Style {
    private final Person user;
    private final java.util.List<Message> messages = new java.util.ArrayList<>();
    private CharSequence conversationTitle;
    private boolean groupConversation;

    public MessagingStyle(Person user) {
      this.user = user;
    }

    public Person getUser() {
      return user;
    }

    public MessagingStyle addMessage(Message message) {
      messages.add(message);
      return this;
    }

    public java.util.List<Message> getMessages() {
      return messages;
    }

    public CharSequence getConversationTitle() {
      return conversationTitle;
    }

    public MessagingStyle setConversationTitle(CharSequence title) {
      conversationTitle = title;
      return this;
    }

    public boolean isGroupConversation() {
      return groupConversation;
    }

    public MessagingStyle setGroupConversation(boolean groupConversation) {
      this.groupConversation = groupConversation;
      return this;
    }

    @Override
    Notification.Style toPlatform() {
      Notification.MessagingStyle style = new Notification.MessagingStyle(user.toAndroidPerson());
      style.setConversationTitle(conversationTitle);
      style.setGroupConversation(groupConversation);
      for (Message message : messages) {
        Person sender = message.getPerson();
        style.addMessage(new Notification.MessagingStyle.Message(
            message.getText(), message.getTimestamp(), sender == null ? null : sender.toAndroidPerson()));
      }
      return style;
    }

    /** One message; a null person means the style's own user sent it. */
    public static final class Message {
      private final CharSequence text;
      private final long timestamp;
      private final Person person;

      public Message(CharSequence text, long timestamp, Person person) {
        this.text = text;
        this.timestamp = timestamp;
        this.person = person;
      }

      public CharSequence getText() {
        return text;
      }

      public long getTimestamp() {
        return timestamp;
      }

      public Person getPerson() {
        return person;
      }
    }
  }

  /** A button on the notification, optionally taking typed input. */
  public static class Action {
    public static final int SEMANTIC_ACTION_NONE = Notification.Action.SEMANTIC_ACTION_NONE;
    public static final int SEMANTIC_ACTION_REPLY = Notification.Action.SEMANTIC_ACTION_REPLY;
    public static final int SEMANTIC_ACTION_MARK_AS_READ = Notification.Action.SEMANTIC_ACTION_MARK_AS_READ;

    private final Notification.Action action;

    /**
     * Only this package can make an Action this way. The library also has a public constructor
     * taking icon, title and intent.
     */
    Action(Notification.Action action) {
      this.action = action;
    }

    public CharSequence getTitle() {
      return action.title;
    }

    public PendingIntent getActionIntent() {
      return action.actionIntent;
    }

    public static final class Builder {
      private final Notification.Action.Builder builder;

      @SuppressWarnings("deprecation")
      public Builder(int icon, CharSequence title, PendingIntent intent) {
        builder = new Notification.Action.Builder(icon, title, intent);
      }

      public Builder addRemoteInput(RemoteInput remoteInput) {
        builder.addRemoteInput(remoteInput.toPlatform());
        return this;
      }

      public Builder setSemanticAction(int semanticAction) {
        builder.setSemanticAction(semanticAction);
        return this;
      }

      public Builder setAllowGeneratedReplies(boolean allow) {
        builder.setAllowGeneratedReplies(allow);
        return this;
      }

      public Action build() {
        return new Action(builder.build());
      }
    }
  }

  public static class Builder {
    private final Notification.Builder builder;
    private int color;
    private int priority = PRIORITY_DEFAULT;
    private Style style;

    public Builder(Context context, String channelId) {
      builder = new Notification.Builder(context, channelId);
    }

    /**
     * Titles and texts go to the framework unchanged, while the library's builder first cuts
     * overly long CharSequences short.
     */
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

    public Builder setStyle(Style style) {
      // The style is only stored until build. The library's setStyle also ties the style to this
      // builder, so that the style's own build() makes the notification.
      this.style = style;
      return this;
    }

    public Builder setSound(android.net.Uri sound) {
      builder.setSound(sound);
      return this;
    }

    public Builder setGroup(String groupKey) {
      builder.setGroup(groupKey);
      return this;
    }

    public Builder setGroupSummary(boolean isGroupSummary) {
      builder.setGroupSummary(isGroupSummary);
      return this;
    }

    public Builder setGroupAlertBehavior(int behavior) {
      builder.setGroupAlertBehavior(behavior);
      return this;
    }

    public Builder setLargeIcon(android.graphics.Bitmap icon) {
      builder.setLargeIcon(icon);
      return this;
    }

    public Builder setLights(int argb, int onMs, int offMs) {
      builder.setLights(argb, onMs, offMs);
      return this;
    }

    public Builder setNumber(int number) {
      builder.setNumber(number);
      return this;
    }

    public Builder setVisibility(int visibility) {
      builder.setVisibility(visibility);
      return this;
    }

    public Builder setShortcutId(String shortcutId) {
      builder.setShortcutId(shortcutId);
      return this;
    }

    public Builder addAction(Action action) {
      builder.addAction(action.action);
      return this;
    }

    public Notification build() {
      if (style != null) {
        builder.setStyle(style.toPlatform());
      }
      return builder.build();
    }
  }
}
