// Stand-in for androidx.sqlite's SupportSQLiteStatement: a compiled statement the generated DAO code runs.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
  void execute();

  int executeUpdateDelete();

  long executeInsert();
}
