/*
 * Holds the parts of a SQLite query in mutable fields for callers to set, often inside apply,
 * before running it. The query methods hand these parts to SQLiteDatabase.query and keep the
 * cursor, while queryNum counts matching rows through DatabaseUtils using only table, selection
 * and args.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase

import com.rentetec.ygodeck.ext.android.foldTo
import com.rentetec.ygodeck.ext.android.iterator
import com.rentetec.ygodeck.ext.android.toList

class QueryBuilder(
    var db: SQLiteDatabase,
    var table: String? = null,
    var columns: MutableList<String> = mutableListOf(),
    var selection: String? = null,
    var args: MutableList<String> = mutableListOf(),
    var groupBy: String? = null,
    var having: String? = null,
    var orderBy: String? = null,
    var limit: String? = null,
) {
    fun addCols(vararg elements: String) {
        columns.addAll(elements)
    }

    /**
     * Set only by query, so reading it before a query has run throws.
     */
    lateinit var cursor: Cursor

    fun query(): Cursor =
        db.query(
            table,
            columns.toTypedArray(),
            selection,
            args.toTypedArray(),
            groupBy,
            having,
            orderBy,
            limit
        ).also {
            cursor = it
        }

    /* Query */

    fun queryEach(func: (Cursor) -> Unit) {
        query().iterator().forEach(func)
    }

    fun <T> queryList(func: (Cursor) -> T): List<T> {
        return query().run {
            toList(func)
        }
    }

    fun <R, C> queryFold(all: C, func: (C, Cursor) -> R): C {
        return query().run {
            foldTo(all, func)
        }
    }

    fun queryNum(): Long {
        return DatabaseUtils.queryNumEntries(db, table, selection, args.toTypedArray())
    }

    /**
     * Here and in queryLong, selection must hold a whole SQL statement, and the first column of
     * its first row is returned, with args bound to its ? placeholders in order.
     */
    fun queryString(): String {
        return DatabaseUtils.stringForQuery(db, selection, args.toTypedArray())
    }

    fun queryLong(): Long {
        return DatabaseUtils.longForQuery(db, selection, args.toTypedArray())
    }
}
