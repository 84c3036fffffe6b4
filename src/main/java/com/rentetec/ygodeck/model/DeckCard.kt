/*
 * Deck entry holding main and side copies of one card, built from defaults or a cursor row.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor

class DeckCard(

    var id: String = "",
    var deck: String = "",
    var card: Int = 0,
    var main: Int = 0,
    var side: Int = 0,

    )
    : BaseModel() {

    constructor(c: Cursor) : this() {
        id = getString(c, "id")
        deck = getString(c, "deck")
        card = getInt(c, "card")
        main = getInt(c, "main_deck")
        side = getInt(c, "side_deck")
    }

    /**
     * Counts wrap modulo 4, so 3 plus 1 gives 0; Kotlin's remainder keeps the sign, so 0 plus -1
     * gives -1.
     */
    fun addValue(dMain: Int = 0, dSide: Int = 0) {
        main = (main + dMain) % 4
        side = (side + dSide) % 4
    }
}
