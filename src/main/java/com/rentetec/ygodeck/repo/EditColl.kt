/*
 * Overwrites the coll row that has the matching id and sets its sync to 1.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import com.rentetec.ygodeck.model.Coll

suspend fun DbAdapter2.editColl(coll: Coll): Int {
    val values = ContentValues()
    values.put("color", coll.color)
    values.put("name", coll.name)
    values.put("note", coll.note)
    values.put("sync", 1)

    // Returns the count of updated rows, where 0 means no row had that id.
    return writableDatabase.update(
        "coll",
        values,
        "id = " + coll.id,
        null)
}
