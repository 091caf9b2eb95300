// Stand-in for Room's DatabaseConfiguration: what the builder hands the generated database.
package androidx.room;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Room's class carries many more settings, such as journal mode and type converters; this stub
 * keeps only these eight.
 */
public class DatabaseConfiguration {
  public final Context context;
  public final String name;
  public final SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory;
  public final RoomDatabase.MigrationContainer migrationContainer;
  public final List<RoomDatabase.Callback> callbacks;
  public final boolean allowMainThreadQueries;
  public final Executor queryExecutor;
  public final boolean requireMigration;

  public DatabaseConfiguration(Context context, String name,
      SupportSQLiteOpenHelper.Factory sqliteOpenHelperFactory,
      RoomDatabase.MigrationContainer migrationContainer, List<RoomDatabase.Callback> callbacks,
      boolean allowMainThreadQueries, Executor queryExecutor, boolean requireMigration) {
    this.context = context;
    this.name = name;
    this.sqliteOpenHelperFactory = sqliteOpenHelperFactory;
    this.migrationContainer = migrationContainer;
    this.callbacks = callbacks;
    this.allowMainThreadQueries = allowMainThreadQueries;
    this.queryExecutor = queryExecutor;
    this.requireMigration = requireMigration;
  }
}
