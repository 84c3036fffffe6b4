/*
 * Maps a cursor row to the integer in its card column.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt

internal object SuggestIdReader : (Cursor) -> Int {
	override fun invoke(cursor: Cursor): Int {
		return cursor.getInt("card")
	}
}
