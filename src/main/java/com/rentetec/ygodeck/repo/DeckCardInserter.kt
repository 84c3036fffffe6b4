/*
 * Inserts one deck_card row per cursor row, linking the card to the deck. Its main and side counts
 * come from the ydk by card id and serial.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.Ydk

internal class DeckCardInserter(
		private val deck: Deck, 
		private val ydk: Ydk, 
		private val database: SQLiteDatabase
) : (Cursor) -> Unit {
	
	override fun invoke(cursor: Cursor) {
		val id = cursor.getInt("id")
		val serial = cursor.getInt("serial")
		val values = ContentValues()
		values.put("deck", deck.id)
		// New rows are flagged for sync.
		values.put("sync", 1)
		values.put("card", id)
		values.put("main_deck", ydk.getMainTotal(id, serial))
		values.put("side_deck", ydk.getSideTotal(id, serial))
		database.insert("deck_card", null, values)
	}
}
