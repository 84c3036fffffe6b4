/*
 * One cursor row pairing a deck's main and side counts of a card with the count held in a
 * collection, read at construction.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString

class CollAvail(c: Cursor) : BaseModel() {

    var deck = c.getString("deck")
    var coll = c.getInt("coll")
    var card = c.getInt("card")
    var numMain = c.getInt("main_deck")
    var numSide = c.getInt("side_deck")
    var numColl = c.getInt("value")

    override fun toString(): String {
        return "$deck $coll $card $numMain $numSide $numColl\n"
    }
}
