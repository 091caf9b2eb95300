// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: opens a database file and runs the create/upgrade/open callbacks for the callback's version.
package androidx.sqlite.db;

import android.content.Context;

import java.io.Closeable;

public interface SupportSQLiteOpenHelper extends Closeable {
  String getDatabaseName();

  SupportSQLiteDatabase getWritableDatabase();

  SupportSQLiteDatabase getReadableDatabase();

  @Override
  void close();

  /** Lifecycle of the database file; version is the schema version the file is brought to. */
  abstract class Callback {
    public final int version;

    public Callback(int version) {
      this.version = version;
    }

    public void onConfigure(SupportSQLiteDatabase db) {
    }

    public abstract void onCreate(SupportSQLiteDatabase db);

    public abstract void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion);

    public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
      throw new IllegalStateException(
          "Can't downgrade database from version " + oldVersion + " to " + newVersion);
    }

    public void onOpen(SupportSQLiteDatabase db) {
    }
  }

  /** What to open: the file name (null for an in-memory database) and the callback to run. */
  final class Configuration {
    public final Context context;
    public final String name;
    public final Callback callback;

    Configuration(Context context, String name, Callback callback) {
      this.context = context;
      this.name = name;
      this.callback = callback;
    }

    public static Builder builder(Context context) {
      return new Builder(context);
    }

    public static final class Builder {
      private final Context context;
      private String name;
      private Callback callback;

      Builder(Context context) {
        this.context = context;
      }

      public Builder name(String name) {
        this.name = name;
        return this;
      }

      public Builder callback(Callback callback) {
        this.callback = callback;
        return this;
      }

      public Configuration build() {
        if (callback == null) {
          throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        if (context == null) {
          throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        return new Configuration(context, name, callback);
      }
    }
  }

  interface Factory {
    SupportSQLiteOpenHelper create(Configuration configuration);
  }
}
