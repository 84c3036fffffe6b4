/*
 * Gives model classes cursor readers that return a default when a column is absent or NULL, a date
 * parser, and a regex filter over strings that subclasses supply through filterArgs.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor

import java.text.SimpleDateFormat

import kotlin.text.Regex

open class BaseModel {
    protected fun getInt(c: Cursor, col: String?): Int = getInt(c, col, 0)

    protected fun getInt(c: Cursor, col: String?, def: Int): Int {
        val i = c.getColumnIndex(col)
        return if (i != -1 && !c.isNull(i)) c.getInt(i) else def
    }

    protected fun getString(c: Cursor, col: String?): String = getString(c, col, "")

    protected fun getString(c: Cursor, col: String?, def: String): String {
        val i = c.getColumnIndex(col)
        return if (i != -1 && !c.isNull(i)) c.getString(i) else def
    }

    /**
     * Returns null on any parse failure, including the empty string read from a missing or NULL
     * column.
     */
    protected fun getDate(c: Cursor, col: String?) = try {
        DATE_FORMAT.parse(getString(c, col))
    } catch (e: Exception) {
        null
    }

    protected fun hasColumn(c: Cursor, col: String?) = c.getColumnIndex(col) != -1

    open val filterArgs: Array<String>?
        get() = null

    /**
     * True only if filterArgs is non-null and some entry matches the whole regex, not just part of
     * it.
     */
    fun filter(regex: Regex) = filterArgs?.any { regex.matches(it) } == true

    companion object {
        var DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    }
}
