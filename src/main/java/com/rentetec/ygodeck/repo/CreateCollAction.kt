/*
 * Inserts a coll row from the given color, name and note, returning a Coll with those values.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import com.rentetec.ygodeck.model.Coll

internal class CreateCollAction(
    private val color: Int,
    private val name: String,
    private val note: String,
    private val adapter: DbAdapter,
) {
    fun run(): Coll {
        val cv = ContentValues().apply {
            put("color", color)
            put("name", name)
            put("note", note)
        }
        // insert returns the new row id as a Long, or -1 on failure.
        val id = adapter.writableDatabase.insert("coll", null, cv).toInt()
        return Coll(id, color, name, note)
    }
}
