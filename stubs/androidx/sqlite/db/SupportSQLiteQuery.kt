// Stand-in for androidx.sqlite's SupportSQLiteQuery: Kotlin callers use the real name for the one query type, v4.SupportSQLiteQuery.
package androidx.sqlite.db

typealias SupportSQLiteQuery = v4.SupportSQLiteQuery
