/*
 * Adds each row's name column to a set; returns true only when the name was not already present.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getString

val columnsCollector: (HashSet<String>, Cursor) -> Boolean = { it, cursor ->
    it.add(cursor.getString("name"))
}
