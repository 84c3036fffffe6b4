/*
 * Reads the first column of the current row as a string.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor

internal object FirstStringColumn : (Cursor) -> String {
    override fun invoke(cursor: Cursor): String = cursor.getString(0)
}
