// Stand-in for androidx.sqlite's SupportSQLiteStatement under the obfuscated name the generated DAO code calls (p = execute, r0 = bindLong).
package v4;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SupportSQLiteStatement extends SupportSQLiteProgram {
  void p();

  int executeUpdateDelete();

  long executeInsert();

  void r0(int index, long value);
}
