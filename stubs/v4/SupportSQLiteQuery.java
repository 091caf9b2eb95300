// Stand-in for androidx.sqlite's SupportSQLiteQuery under the obfuscated name the generated DAO code calls: SQL text plus the arguments it binds.
package v4;

import androidx.sqlite.db.SupportSQLiteProgram;

public interface SupportSQLiteQuery {
  String getSql();

  void bindTo(SupportSQLiteProgram statement);

  int getArgCount();
}
