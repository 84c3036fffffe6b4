/*
 * Maps a row to Sync.CollCards, splitting comma-joined cards and vals into integer lists: "3,7"
 * gives [3, 7]; an empty or non-numeric part throws.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.model.Sync

internal object SyncCollCardsMapper : (Cursor) -> Sync.CollCards {
    override fun invoke(cursor: Cursor) = Sync.CollCards(
        cursor.getInt("coll"),
        cursor.getString("cards").split(",").map(String::toInt),
        cursor.getString("vals").split(",").map(String::toInt)
    )
}
