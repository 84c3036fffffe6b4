/*
 * Reads the main_deck, side_deck, color, use_name_en and name columns of the current row and
 * passes them to DeckPrint.add in that order, once per row.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.model.DeckPrint

internal class CardPrintRow(private val deckPrint: DeckPrint) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val mainDeck = cursor.getInt("main_deck")
        val sideDeck = cursor.getInt("side_deck")
        val color = cursor.getInt("color")
        // Only the value 1 counts as true; 0 or any other number gives false.
        val localeEn = cursor.getInt("use_name_en") == 1
        val name = cursor.getString("name")
        deckPrint.add(mainDeck, sideDeck, color, localeEn, name)
    }
}

/**
 * Lambda form of CardPrintRow with the same reads and call.
 */
fun cardPrintRow(deckPrint: DeckPrint): (Cursor) -> Unit {
    return {
        val mainDeck = it.getInt("main_deck")
        val sideDeck = it.getInt("side_deck")
        val color = it.getInt("color")
        val useNameEn = it.getInt("use_name_en").equals(1)
        val name = it.getString("name")

        deckPrint.add(mainDeck, sideDeck, color, useNameEn, name)
    }
}
