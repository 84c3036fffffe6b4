/*
 * Overwrites the deck row whose id matches deck.id with the deck's current fields and flags it for
 * sync. It returns the number of rows changed.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import com.rentetec.ygodeck.model.Deck
import java.util.Date

fun DbAdapter.updateDeck(deck: Deck): Int {
	val values = ContentValues().apply {
		put("name", deck.name)
		put("color", deck.color)
		put("icon", deck.icon)
		put("win", deck.win)
		put("lose", deck.lose)
		put("draw", deck.draw)
		put("note", deck.note)
		// The Boolean is stored as 1 or 0.
		put("shared", if (deck.shared) 1 else 0)
		put("format", deck.format)
		put("sync", 1)
		// Stamped with the current time, formatted by df.
		put("date_updated", df.format(Date()))
	}
	val whereClause = "id = ?"
	return writableDatabase.update("deck", values, whereClause, arrayOf(deck.id))
}
