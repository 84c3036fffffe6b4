/*
 * Converts the current cursor row into a map from column name to string value.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import androidx.collection.ArrayMap

val syncDataRow: (Cursor) -> ArrayMap<String, String> = { c ->
    val map = ArrayMap<String, String>()

    for (i in 0 until c.columnCount) {
        map.put(c.getColumnName(i), c.getString(i))
    }
    
    map
}
