/*
 * Reads one pack row from a Cursor and derives langId, which puts a language flag into the pack
 * id.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor

open class Pack : BaseModel {

    var id: Long
    var name = ""
    var releasedAt = ""
    var type = ""
    var lang = ""

    override val filterArgs: Array<String>? get() {
        return arrayOf(name, type, releasedAt)
    }

    constructor(c: Cursor) {
        id = getInt(c, "id").toLong()
        name = getString(c, "name")
        type = getString(c, "type")
        releasedAt = getString(c, "released_at")
        lang = getString(c, "lang")
    }

    /**
     * The id is cut to Int before the OR, so id 5 with lang "ja" gives 5 or 0x1000, which is 4101.
     * An empty lang or "en" keeps 5.
     */
    val langId: Long
        get() = (id.toInt() or if (lang.isEmpty() || lang == "en") 0 else 0x1000).toLong()

    override fun toString(): String {
        return name
    }
}
