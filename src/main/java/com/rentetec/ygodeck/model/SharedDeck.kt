/*
 * Describes a deck shared by a user. Each card's counts are packed into one SparseIntArray value
 * keyed by card id. getCardIds lists those keys separated by commas, cardValue unpacks the counts,
 * and the note getters substitute a dash for a null or blank note.
 */
package com.rentetec.ygodeck.model

import android.util.SparseIntArray
import androidx.core.util.keyIterator
import kotlin.sequences.asSequence

data class SharedDeck(var id: String = "",
                      var user: String = "",
                      var icon: String? = "",
                      var color: Int = 0,
                      var userPic: String? = null,
                      var name: String = "",
                      var note: String? = null,
                      var format: Int = 0,
                      var view: Int = 0,
                      var favorite: Int = 0,
                      var myView: Boolean = false,
                      var myFav: Boolean = false,
                      var cards: SparseIntArray = SparseIntArray()) {

  fun getCardIds(): String {
    return cards.keyIterator().asSequence().joinToString()
  }

  val shortNote: String get() {
    return note?.takeIf { it.isNotBlank() }?.replace("\n", " ") ?: "-"
  }
  val longNote: String get() {
    return note?.takeIf { it.isNotBlank() } ?: "-"
  }

  // low 4 bits: main deck count, remaining bits: side deck count
  fun cardValue(id: Int): IntArray {
    // A missing id reads as 0 and gives [0, 0]. A stored value of 0x23 unpacks to 3 main and 2
    // side copies.
    return cards.get(id).let { c -> intArrayOf(c and 0x0F, c shr 4) }
  }
}
