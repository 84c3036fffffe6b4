/*
 * Parses cards and vals like SyncCollCardsMapper, but takes the deck column as a string rather
 * than an integer coll.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.model.Sync

internal object SyncDeckCardsMapper : (Cursor) -> Sync.DeckCards {
    override fun invoke(cursor: Cursor) = Sync.DeckCards(
        cursor.getString("deck"),
        cursor.getString("cards").split(",").map(String::toInt),
        cursor.getString("vals").split(",").map(String::toInt)
    )
}
