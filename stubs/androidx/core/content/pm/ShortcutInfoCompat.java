// Stand-in for androidx.core's ShortcutInfoCompat: a conversation shortcut built from id, labels, intent, icon and people.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import androidx.core.app.Person;
import androidx.core.graphics.drawable.IconCompat;

public class ShortcutInfoCompat {
  final Context context;
  final String id;
  boolean longLived;
  CharSequence shortLabel;
  CharSequence longLabel;
  Intent intent;
  IconCompat icon;
  Person[] persons;

  ShortcutInfoCompat(Builder builder) {
    context = builder.context;
    id = builder.id;
    longLived = builder.longLived;
    shortLabel = builder.shortLabel;
    longLabel = builder.longLabel;
    intent = builder.intent;
    icon = builder.icon;
    persons = builder.persons;
  }

  public String getId() {
    return id;
  }

  public CharSequence getShortLabel() {
    return shortLabel;
  }

  public CharSequence getLongLabel() {
    return longLabel;
  }

  public Intent getIntent() {
    return intent;
  }

  public IconCompat getIcon() {
    return icon;
  }

  public Person[] getPersons() {
    return persons;
  }

  public boolean isLongLived() {
    return longLived;
  }

  public ShortcutInfo toShortcutInfo() {
    ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, id)
        .setShortLabel(shortLabel)
        .setLongLived(longLived);
    if (longLabel != null && longLabel.length() > 0) {
      builder.setLongLabel(longLabel);
    }
    if (intent != null) {
      builder.setIntent(intent);
    }
    if (icon != null) {
      builder.setIcon(icon.toIcon());
    }
    if (persons != null) {
      android.app.Person[] people = new android.app.Person[persons.length];
      for (int i = 0; i < persons.length; i++) {
        people[i] = persons[i].toAndroidPerson();
      }
      builder.setPersons(people);
    }
    return builder.build();
  }

  public static class Builder {
    private final Context context;
    private final String id;
    private boolean longLived;
    private CharSequence shortLabel;
    private CharSequence longLabel;
    private Intent intent;
    private IconCompat icon;
    private Person[] persons;

    public Builder(Context context, String id) {
      this.context = context;
      this.id = id;
    }

    public Builder setLongLived(boolean longLived) {
      this.longLived = longLived;
      return this;
    }

    public Builder setShortLabel(CharSequence shortLabel) {
      this.shortLabel = shortLabel;
      return this;
    }

    public Builder setLongLabel(CharSequence longLabel) {
      this.longLabel = longLabel;
      return this;
    }

    public Builder setIntent(Intent intent) {
      this.intent = intent;
      return this;
    }

    public Builder setIcon(IconCompat icon) {
      this.icon = icon;
      return this;
    }

    public Builder setPersons(Person[] persons) {
      this.persons = persons;
      return this;
    }

    public ShortcutInfoCompat build() {
      if (shortLabel == null || shortLabel.length() == 0) {
        throw new IllegalArgumentException("Shortcut must have a non-empty label");
      }
      if (intent == null) {
        throw new IllegalArgumentException("Shortcut must have an intent");
      }
      return new ShortcutInfoCompat(this);
    }
  }
}
