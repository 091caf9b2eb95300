// Stand-in for Room's RoomOpenHelper: creates a new file through the delegate, runs the configured migrations on upgrade, checks the schema afterwards and keeps the identity hash in room_master_table.
package androidx.room;

import android.database.Cursor;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
  private static final String MASTER_TABLE = "room_master_table";
  private static final int MASTER_ID = 42;

  private DatabaseConfiguration configuration;
  private final Delegate delegate;
  private final String identityHash;
  private final String legacyHash;

  public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate,
      String identityHash, String legacyHash) {
    super(delegate.version);
    this.configuration = configuration;
    this.delegate = delegate;
    this.identityHash = identityHash;
    this.legacyHash = legacyHash;
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    boolean isEmpty = hasEmptySchema(db);
    delegate.createAllTables(db);
    if (!isEmpty) {
      // The file already held tables Room did not create, so they must match the entities.
      ValidationResult result = delegate.onValidateSchema(db);
      if (!result.isValid) {
        throw new IllegalStateException("Pre-packaged database has an invalid schema: "
            + result.expectedFoundMsg);
      }
    }
    updateIdentity(db);
    delegate.onCreate(db);
  }

  @Override
  public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    boolean migrated = false;
    if (configuration != null) {
      List<Migration> migrations =
          configuration.migrationContainer.findMigrationPath(oldVersion, newVersion);
      if (migrations != null) {
        delegate.onPreMigrate(db);
        for (Migration migration : migrations) {
          migration.migrate(db);
        }
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
          throw new IllegalStateException("Migration didn't properly handle: "
              + result.expectedFoundMsg);
        }
        delegate.onPostMigrate(db);
        updateIdentity(db);
        migrated = true;
      }
    }
    if (!migrated) {
      // Room also honours versions marked as needing no migration and destructive downgrades; this
      // stub looks only at requireMigration.
      if (configuration != null && !configuration.requireMigration) {
        delegate.dropAllTables(db);
        delegate.createAllTables(db);
      } else {
        throw new IllegalStateException("A migration from " + oldVersion + " to "
            + newVersion + " was required but not found. Please provide the necessary Migration"
            + " path via RoomDatabase.Builder.addMigration(Migration ...).");
      }
    }
  }

  @Override
  public void onDowngrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    onUpgrade(db, oldVersion, newVersion);
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    checkIdentity(db);
    delegate.onOpen(db);
    // The configuration is only needed until the file has been opened once.
    configuration = null;
  }

  private void checkIdentity(SupportSQLiteDatabase db) {
    if (hasRoomMasterTable(db)) {
      String storedHash = null;
      Cursor cursor = db.query("SELECT identity_hash FROM room_master_table WHERE id = ? LIMIT 1",
          new Object[] {MASTER_ID});
      try {
        if (cursor.moveToFirst()) {
          storedHash = cursor.getString(0);
        }
      } finally {
        cursor.close();
      }
      if (!identityHash.equals(storedHash) && !legacyHash.equals(storedHash)) {
        throw new IllegalStateException("Room cannot verify the data integrity. Looks like"
            + " you've changed schema but forgot to update the version number. You can"
            + " simply fix this by increasing the version number. Expected identity hash: "
            + identityHash + ", found: " + storedHash);
      }
    } else {
      // A file written before Room kept its hash: accept it only if its tables match.
      ValidationResult result = delegate.onValidateSchema(db);
      if (!result.isValid) {
        throw new IllegalStateException("Pre-packaged database has an invalid schema: "
            + result.expectedFoundMsg);
      }
      delegate.onPostMigrate(db);
      updateIdentity(db);
    }
  }

  private void updateIdentity(SupportSQLiteDatabase db) {
    db.execSQL("CREATE TABLE IF NOT EXISTS " + MASTER_TABLE
        + " (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    db.execSQL("INSERT OR REPLACE INTO " + MASTER_TABLE + " (id,identity_hash) VALUES(?, ?)",
        new Object[] {MASTER_ID, identityHash});
  }

  private static boolean hasRoomMasterTable(SupportSQLiteDatabase db) {
    Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE type = 'table' AND name = ?",
        new Object[] {MASTER_TABLE});
    try {
      return cursor.moveToFirst() && cursor.getInt(0) != 0;
    } finally {
      cursor.close();
    }
  }

  private static boolean hasEmptySchema(SupportSQLiteDatabase db) {
    Cursor cursor = db.query(
        "SELECT count(*) FROM sqlite_master WHERE name != 'android_metadata'");
    try {
      return cursor.moveToFirst() && cursor.getInt(0) == 0;
    } finally {
      cursor.close();
    }
  }

  /** The generated schema code: create, drop and check the tables of one version. */
  public abstract static class Delegate {
    public final int version;

    public Delegate(int version) {
      this.version = version;
    }

    protected abstract void dropAllTables(SupportSQLiteDatabase database);

    protected abstract void createAllTables(SupportSQLiteDatabase database);

    protected abstract void onOpen(SupportSQLiteDatabase database);

    protected abstract void onCreate(SupportSQLiteDatabase database);

    protected ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
      throw new UnsupportedOperationException("validateMigration is not implemented");
    }

    protected void onPreMigrate(SupportSQLiteDatabase database) {
    }

    protected void onPostMigrate(SupportSQLiteDatabase database) {
    }
  }

  /** Whether a table check passed, and if not, the expected and found shapes. */
  public static class ValidationResult {
    public final boolean isValid;
    public final String expectedFoundMsg;

    public ValidationResult(boolean isValid, String expectedFoundMsg) {
      this.isValid = isValid;
      this.expectedFoundMsg = expectedFoundMsg;
    }
  }
}
