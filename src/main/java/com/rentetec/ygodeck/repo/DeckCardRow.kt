/*
 * Builds a row callback that inserts, for each card row, a deck_card row linking the card to the
 * deck, with main and side counts taken from the Ydk.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.Ydk

fun deckCardRow(deck: Deck, ydk: Ydk, database: SQLiteDatabase): (Cursor) -> Unit {
    return {
        val cardId = it.getInt("id")
        val serial = it.getInt("serial")

        val values = ContentValues()
        values.put("deck", deck.id)
        // Each new link row is written with sync set to 1.
        values.put("sync", 1)
        values.put("card", cardId)
        // The Ydk totals are looked up by both the card id and its serial.
        values.put("main_deck", ydk.getMainTotal(cardId, serial))
        values.put("side_deck", ydk.getSideTotal(cardId, serial))

        database.insert(
            "deck_card",
            null,
            values
        )
    }
}
