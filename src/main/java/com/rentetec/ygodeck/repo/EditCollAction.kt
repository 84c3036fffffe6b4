/*
 * Rewrites color, name and note of the coll row with this id, sets sync to 1, and returns how many
 * rows changed.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import com.rentetec.ygodeck.model.Coll

internal class EditCollAction(
    private val coll: Coll,
    private val adapter: DbAdapter,
) {
    fun run(): Int {
        val cv = ContentValues().apply {
            put("color", coll.color)
            put("name", coll.name)
            put("note", coll.note)
            put("sync", 1)
        }
        return adapter.writableDatabase.update("coll", cv, "id = ${coll.id}", null)
    }
}
