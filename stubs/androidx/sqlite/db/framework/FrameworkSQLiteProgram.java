// Stand-in for androidx.sqlite's FrameworkSQLiteProgram: the support bind calls on an android.database.sqlite.SQLiteProgram.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteProgram;

import androidx.sqlite.db.SupportSQLiteProgram;

class FrameworkSQLiteProgram implements SupportSQLiteProgram {
  private final SQLiteProgram program;

  FrameworkSQLiteProgram(SQLiteProgram program) {
    this.program = program;
  }

  @Override
  public void bindNull(int index) {
    program.bindNull(index);
  }

  @Override
  public void bindLong(int index, long value) {
    program.bindLong(index, value);
  }

  @Override
  public void bindDouble(int index, double value) {
    program.bindDouble(index, value);
  }

  @Override
  public void bindString(int index, String value) {
    program.bindString(index, value);
  }

  @Override
  public void bindBlob(int index, byte[] value) {
    program.bindBlob(index, value);
  }

  @Override
  public void clearBindings() {
    program.clearBindings();
  }

  /**
   * Here close is a plain method. In the library, SupportSQLiteProgram extends Closeable and this
   * method is its close.
   */
  public void close() {
    program.close();
  }
}
