// Stand-in for Room's Room entry point: builds the generated <Database>_Impl class.
package androidx.room;

import android.content.Context;

public class Room {
  public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(
      Context context, Class<T> klass, String name) {
    if (name == null || name.trim().isEmpty()) {
      throw new IllegalArgumentException("Cannot build a database with null or empty name.");
    }
    return new RoomDatabase.Builder<>(context, klass, name);
  }

  @SuppressWarnings("unchecked")
  static <T, C> T getGeneratedImplementation(Class<C> klass, String suffix) {
    // Room joins nested class names with underscores, as in Outer_Inner; this stub uses the binary
    // name, Outer$Inner, plus the suffix.
    String implName = klass.getName() + suffix;
    try {
      Class<?> implClass = Class.forName(implName, true, klass.getClassLoader());
      return (T) implClass.getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException e) {
      throw new RuntimeException("cannot find implementation for " + klass.getCanonicalName()
          + ". " + implName + " does not exist");
    } catch (ReflectiveOperationException e) {
      throw new RuntimeException("Failed to create an instance of " + implName, e);
    }
  }
}
