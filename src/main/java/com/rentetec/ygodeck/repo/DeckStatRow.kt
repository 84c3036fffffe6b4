/*
 * Feeds rows into DeckValidity objects, grouped per deck into a map, or all into one given object.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.model.DeckValidity

internal class DeckStatRow(private val map: HashMap<String, DeckValidity>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val deck = cursor.getString("deck")
        val format = cursor.getInt("format")
        // A deck's first row fixes its format; later rows for it leave the format unchanged.
        val validity = map.getOrPut(deck) { DeckValidity(format) }
        validity.add(cursor)
    }
}

fun deckStatRow(validity: DeckValidity): (Cursor) -> Unit {
    return {
        validity.add(it, true)
    }
}
