/*
 * Builds a named record from one cursor row and offers its name as the only string
 * BaseModel.filter tests.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor

class Arche(c: Cursor) : BaseModel() {
    var name = ""
    var id: Long = 0

    init {
        id = getInt(c, "id").toLong()
        name = getString(c, "name")
    }

    override val filterArgs: Array<String>?
        get() = arrayOf(name)

    override fun toString(): String {
        return name
    }
}
