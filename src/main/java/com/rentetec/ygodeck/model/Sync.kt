/*
 * Holds a sync payload: a sync string plus decks, collections and card lists for each, where
 * DeckCards refers to a Deck by its String id and CollCards to a Coll by its Int id.
 */
package com.rentetec.ygodeck.model

data class Sync(
    val sync : String,
    val data : Data
) {
    /**
     * deckCards and collCards default to empty lists, so a Data can be built from decks and
     * collections alone.
     */
    data class Data(
        val decks : List<Deck>,
        val colls : List<Coll>,
        val deckCards  : List<DeckCards> = listOf(),
        val collCards  : List<CollCards> = listOf()
    )
    data class Deck(
        val id: String,
        val name : String,
        val format : Int,
        val shared : Boolean,
        val draw : Int,
        val win : Int,
        val lose : Int,
        val note: String,
        val color: Int?,
        val icon: Int?,
        val createdAt : String,
        val deletedAt : String?
    )
    data class Coll(
        val id: Int,
        val name: String,
        val note : String,
        val color : Int?,
        val deletedAt : String?
    )
    data class DeckCards(
        val deckId : String,
        val cards : List<Int>,
        val values : List<Int>
    )
    data class CollCards(
        val collId : Int,
        val cards : List<Int>,
        val values : List<Int>
    )
}
