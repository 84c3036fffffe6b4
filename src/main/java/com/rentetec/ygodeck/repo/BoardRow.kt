/*
 * Builds a row callback that loads full card details into the game data.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.game.GameData
import com.rentetec.ygodeck.model.Card

fun boardRow(gameData: GameData, ids: HashSet<Int>) : (Cursor) -> Unit {
    return {
        val card = Card(it)
        card.setDetail(it)
        gameData.addCardDetail(card)

        // Any ids still in the set after all rows are read had no matching row.
        ids.remove(card.id)
    }
}
