/*
 * For each cursor row, builds a Card with its detail, adds it to the game data and removes its id,
 * so unmatched ids stay in the set.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.game.GameData
import com.rentetec.ygodeck.model.Card

internal class CardDetailLoader(private val gameData: GameData, private val ids: HashSet<Int>): (Cursor) -> Unit {
	override fun invoke(cursor: Cursor) {
		val card = Card(cursor)
		card.setDetail(cursor)
		gameData.addCardDetail(card)
		ids.remove(card.id)
	}
}
