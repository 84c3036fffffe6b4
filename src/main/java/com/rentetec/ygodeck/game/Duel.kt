/*
 * Holds a duel's id, its decks keyed by string, and its ordered action list.
 */
package com.rentetec.ygodeck.game

import com.rentetec.ygodeck.model.DeckComposition

class Duel() {
    var id: String = ""
    var decks: Map<String, DeckComposition?> = HashMap<String, DeckComposition?>()
    var actions: MutableList<Action> = ArrayList<Action>()

    /**
     * Equality uses the id alone, matching hashCode, so two duels with the same id count as equal
     * even when their decks or actions differ.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Duel) id == other.id else false
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
