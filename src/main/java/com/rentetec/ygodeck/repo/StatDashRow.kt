package com.rentetec.ygodeck.repo

import android.database.Cursor
import androidx.collection.ArrayMap

internal class StatDashRow(private val map: ArrayMap<String, String>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // Column 0 is the key and column 1 the value. A repeated key keeps the last row's value.
        map.put(cursor.getString(0), cursor.getString(1))
    }
}
