/*
 * Builds a row callback that passes each card's id, color, and main and side deck counts into a
 * DeckComposition.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.model.DeckComposition

fun deckCompositionRow(composition: DeckComposition): (Cursor) -> Unit {
    return {
        val id = it.getInt("id")
        val mainDeck = it.getInt("main_deck")
        val sideDeck = it.getInt("side_deck")
        val color = it.getInt("color")

        composition.addCard(id, color, mainDeck, sideDeck)
    }
}
