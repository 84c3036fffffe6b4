package com.rentetec.ygodeck.repo

import android.database.Cursor
import androidx.collection.ArrayMap

fun statDashRow(map: ArrayMap<String, String>): (Cursor) -> Unit {
    return {
        // Column 0 is the key and column 1 the value, and a repeated key overwrites the earlier
        // value.
        map.put(
            it.getString(0),
            it.getString(1)
        )
    }
}
