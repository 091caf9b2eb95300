// Stand-in for androidx.sqlite's SupportSQLiteQuery and SimpleSQLiteQuery under the other obfuscated names Kotlin DAO code uses.
package v4

typealias QueryInterface = SupportSQLiteQuery

typealias j_2 = SupportSQLiteQuery

typealias SimpleSqlQuery = androidx.sqlite.db.SimpleSQLiteQuery

typealias a_2 = androidx.sqlite.db.SimpleSQLiteQuery
