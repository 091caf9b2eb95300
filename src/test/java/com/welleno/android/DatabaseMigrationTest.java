package com.welleno.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.sqlite.SQLiteDatabase;

import com.welleno.android.core.data.local.BlinkDatabase;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A database an early install left at schema version 1 is migrated on start, and the app's DAOs use it. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseMigrationTest {
  /** The tables of version 1 that the steps up to 16 alter, drop or copy from. */
  private static final String[] VERSION_1 = {
      "CREATE TABLE messages (id TEXT PRIMARY KEY, conversationId TEXT, text TEXT)",
      "CREATE TABLE pagination (id TEXT PRIMARY KEY, hasMore INTEGER, nextPage INTEGER)",
      "CREATE TABLE conversations (id TEXT PRIMARY KEY, subject TEXT)",
      "CREATE TABLE users (id TEXT PRIMARY KEY, displayName TEXT)",
      "CREATE TABLE groups (id TEXT PRIMARY KEY, displayName TEXT)",
      "CREATE TABLE apps (id TEXT PRIMARY KEY, name TEXT)",
      "CREATE TABLE accounts (uid INTEGER PRIMARY KEY, id TEXT)",
      "CREATE TABLE configs (id TEXT PRIMARY KEY)",
      "CREATE TABLE encrypted_token (uid INTEGER PRIMARY KEY, value TEXT)",
  };

  @Test
  public void versionOneDatabaseMigratesAndTheDaosReadIt() throws Exception {
    BlinkApplication app = (BlinkApplication) RuntimeEnvironment.getApplication();
    File file = app.getDatabasePath("blink_database");
    assertFalse("opened before the test", file.exists());
    file.getParentFile().mkdirs();
    SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
    for (String table : VERSION_1) {
      old.execSQL(table);
    }
    old.setVersion(1);
    old.close();

    // Signing in opens the database (running every step from 1 up) and stores the account through the DAOs.
    AppHost.signIn();

    BlinkDatabase database = app.c.getDatabase();
    assertEquals(120, database.getOpenHelper().getWritableDatabase().getVersion());
    // The account arrives with the sync that follows sign-in.
    ExecutorService worker = Executors.newSingleThreadExecutor();
    String name = null;
    for (long end = System.currentTimeMillis() + 90_000; name == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
      name = worker.submit(() -> database.accountDao().accountDisplayNameBlocking()).get();
    }
    assertEquals(AppHost.NAME, name);
  }
}
