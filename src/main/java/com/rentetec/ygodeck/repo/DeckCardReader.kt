/*
 * For each cursor row, reads the card id, color and main and side deck counts by column name and
 * adds them to the composition.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.model.DeckComposition

internal class DeckCardReader(private val composition: DeckComposition): (Cursor) -> Unit {
	override fun invoke(cursor: Cursor) {
		val id = cursor.getInt("id")
		val mainDeck = cursor.getInt("main_deck")
		val sideDeck = cursor.getInt("side_deck")
		val color = cursor.getInt("color")
		composition.addCard(id, color, mainDeck, sideDeck)
	}
}
