/*
 * Writes a deck's editable fields back to its deck row on the IO dispatcher, marking the row for
 * sync and stamping date_updated, and returns how many rows the update changed, which is 0 when no
 * row has that id.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues

import com.rentetec.ygodeck.model.Deck

import java.util.Date

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DbAdapter2.updateDeck(deck: Deck): Int = withContext(Dispatchers.IO) {
    writableDatabase.update(
        "deck",
        ContentValues().apply {
            put("name", deck.name)
            put("color", deck.color)
            put("icon", deck.icon)
            put("win", deck.win)
            put("lose", deck.lose)
            put("draw", deck.draw)
            put("note", deck.note)
            put("shared", if (deck.shared) 1 else 0)
            put("format", deck.format)
            put("sync", 1)
            put("date_updated", df.format(Date()))
        },
        "id = ?",
        arrayOf(deck.id)
    )
}
