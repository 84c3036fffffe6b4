/*
 * Builds a row callback that groups rows by deck id, keeping one DeckValidity per deck.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.model.DeckValidity
import java.util.HashMap

fun deckListStatRow(map: HashMap<String, DeckValidity>): (Cursor) -> Unit {
    return {
        val deckId = it.getString("deck")
        val format = it.getInt("format")

        var validity = map[deckId]

        // The first row seen for a deck sets its format, and the format in later rows is ignored.
        if (validity == null) {
            validity = DeckValidity(format)
            map[deckId] = validity
        }

        validity.add(it)
    }
}
