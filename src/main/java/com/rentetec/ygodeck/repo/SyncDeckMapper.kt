/*
 * Maps a deck row to Sync.Deck, converting the stored shared number to a boolean and the icon text
 * to an optional integer.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import com.rentetec.ygodeck.ext.android.getStringOrNull
import com.rentetec.ygodeck.model.Sync

internal object SyncDeckMapper : (Cursor) -> Sync.Deck {
    override fun invoke(cursor: Cursor) = Sync.Deck(
        cursor.getString("id"),
        cursor.getString("name"),
        cursor.getInt("format"),
        cursor.getInt("shared") != 0,
        cursor.getInt("draw"),
        cursor.getInt("win"),
        cursor.getInt("lose"),
        cursor.getString("note"),
        cursor.getInt("color"),
        cursor.getStringOrNull("icon")?.toIntOrNull(),
        cursor.getString("date_created"),
        cursor.getStringOrNull("date_deleted"),
    )
}
