// Stand-in for androidx.core's Person: a named participant of a messaging notification, turned into the framework Person.
package androidx.core.app;

public class Person {
  private final CharSequence name;
  private final String key;
  private final androidx.core.graphics.drawable.IconCompat icon;

  Person(Builder builder) {
    name = builder.name;
    key = builder.key;
    icon = builder.icon;
  }

  public androidx.core.graphics.drawable.IconCompat getIcon() {
    return icon;
  }

  public CharSequence getName() {
    return name;
  }

  public String getKey() {
    return key;
  }

  public android.app.Person toAndroidPerson() {
    return new android.app.Person.Builder().setName(name).setKey(key)
        .setIcon(icon != null ? icon.toIcon() : null).build();
  }

  public static class Builder {
    CharSequence name;
    String key;
    androidx.core.graphics.drawable.IconCompat icon;

    public Builder setName(CharSequence name) {
      this.name = name;
      return this;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public Builder setIcon(androidx.core.graphics.drawable.IconCompat icon) {
      this.icon = icon;
      return this;
    }

    public Person build() {
      return new Person(this);
    }
  }
}
