// Stand-in for androidx.sqlite's SupportSQLiteQuery: Kotlin callers use the real name for the one query type, androidx.sqlite.db.SupportSQLiteQuery.
package androidx.sqlite.db

typealias SupportSQLiteQuery = androidx.sqlite.db.SupportSQLiteQuery
