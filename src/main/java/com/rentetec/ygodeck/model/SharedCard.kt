/*
 * Holds main and side deck counts for one card; putToCard copies them onto a Card.
 */
package com.rentetec.ygodeck.model

data class SharedCard(val id: Int = 0, val mainDeck: Int = 0, val sideDeck: Int = 0) {

  var isExtra: Boolean = false

  fun putToCard(card: Card) {
    card.numMain = mainDeck
    card.numSide = sideDeck
  }

  fun isEmpty(): Boolean {
    return mainDeck == 0 && sideDeck == 0
  }
}
