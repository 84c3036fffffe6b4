/*
 * Collection record built either from values or from a cursor row with id, color, name and note
 * columns.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString

class Coll(
    var id: Int,
    var color: Int,
    var name: String,
    var note: String
) : BaseModel() {

    constructor(c: Cursor) : this(0, 0, "", "") {
        id = c.getInt("id")
        color = c.getInt("color")
        name = c.getString("name")
        note = c.getString("note")
    }

    /**
     * Name and note are offered as the filter arguments.
     */
    override val filterArgs: Array<String>? get() {
        return arrayOf(name, note)
    }

    override fun toString(): String {
        return name
    }
}
