// Stand-in for androidx.sqlite's FrameworkSQLiteStatement: a compiled android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * This stub lacks the library's simpleQueryForLong and simpleQueryForString.
 */
final class FrameworkSQLiteStatement extends FrameworkSQLiteProgram
    implements SupportSQLiteStatement {
  private final SQLiteStatement statement;

  FrameworkSQLiteStatement(SQLiteStatement statement) {
    super(statement);
    this.statement = statement;
  }

  @Override
  public void execute() {
    statement.execute();
  }

  @Override
  public int executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }

  @Override
  public long executeInsert() {
    return statement.executeInsert();
  }
}
