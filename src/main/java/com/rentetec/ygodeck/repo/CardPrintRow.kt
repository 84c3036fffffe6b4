package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.model.DeckPrint

internal class CardPrintRow(private val deckPrint: DeckPrint) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        // Called once per row, and each row adds one line to the shared DeckPrint.
        val mainDeck = cursor.getInt("main_deck")
        val sideDeck = cursor.getInt("side_deck")
        val type = cursor.getInt("color")
        // Only an exact 1 counts as English; any other value is false.
        val localeEn = cursor.getInt("use_name_en") == 1
        val name = cursor.getString("name")
        deckPrint.add(mainDeck, sideDeck, type, localeEn, name)
    }
}
