/*
 * Inserts a coll row and returns a Coll built from the given values.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import com.rentetec.ygodeck.model.Coll

suspend fun DbAdapter2.createColl(color: Int, name: String, note: String): Coll {
    val values = ContentValues()
    values.put("color", color)
    values.put("name", name)
    values.put("note", note)

    // The id is the rowid returned by insert, which is -1 if the insert fails.
    val id = writableDatabase.insert(
        "coll",
        null,
        values).toInt()

    return Coll(id, color, name, note)
}
