// Stand-in for androidx.sqlite's SupportSQLiteStatement. It extends the obfuscated v4 name, so a compiled statement can be handed to code written against either name.
package androidx.sqlite.db;

public interface SupportSQLiteStatement extends androidx.sqlite.db.SupportSQLiteStatement {
}
