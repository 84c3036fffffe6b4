/*
 * Maps each cursor row to the string in its first column.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor

val archetypeKeyword: (Cursor) -> String = {
    it.getString(0)
}
