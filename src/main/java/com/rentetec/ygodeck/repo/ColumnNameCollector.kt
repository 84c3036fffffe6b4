/*
 * Adds each row's name column to a set and returns false when that name was already present.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getString

internal object ColumnNameCollector : (HashSet<String>, Cursor) -> Boolean {
	override fun invoke(set: HashSet<String>, c: Cursor): Boolean {
		return set.add(c.getString("name"))
	}
}
