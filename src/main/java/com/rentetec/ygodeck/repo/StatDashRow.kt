/*
 * Stores each row's first column as key and second as value in the given map; a repeated key keeps
 * the last row's value.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import androidx.collection.ArrayMap

internal class StatDashRow(private val map: ArrayMap<String, String>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        map.put(cursor.getString(0), cursor.getString(1))
    }
}

fun statDashRow(map: ArrayMap<String, String>): (Cursor) -> Unit {
    return {
        map.put(
            it.getString(0),
            it.getString(1)
        )
    }
}
