package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.model.DeckPrint

/**
 * Each cursor row adds one printed card to deckPrint.
 */
fun cardPrintRow(deckPrint: DeckPrint): (Cursor) -> Unit {
    return {
        val mainDeck = it.getInt("main_deck")
        val sideDeck = it.getInt("side_deck")
        val color = it.getInt("color")
        // use_name_en is true only when the column holds exactly 1.
        val useNameEn = it.getInt("use_name_en").equals(1)
        val name = it.getString("name")

        deckPrint.add(mainDeck, sideDeck, color, useNameEn, name)
    }
}
