// Stand-in for androidx.core's Person: a named participant of a messaging notification, turned into the framework Person.
package androidx.core.app;

public class Person {
  private final CharSequence name;
  private final String key;

  Person(Builder builder) {
    name = builder.name;
    key = builder.key;
  }

  public CharSequence getName() {
    return name;
  }

  public String getKey() {
    return key;
  }

  public android.app.Person toAndroidPerson() {
    return new android.app.Person.Builder().setName(name).setKey(key).build();
  }

  public static class Builder {
    CharSequence name;
    String key;

    public Builder setName(CharSequence name) {
      this.name = name;
      return this;
    }

    public Builder setKey(String key) {
      this.key = key;
      return this;
    }

    public Person build() {
      return new Person(this);
    }
  }
}
