/*
 * Holds one card instance in play: a uid that identifies it, a card id where 0 marks a token, a
 * flags bitmask and per-player counters packed into one Int. Flags are read as bit 0 landscape and
 * bit 1 face-up. Equality and hashing use only uid, so the DiffUtil callback pairs items by uid
 * but always reports their contents as changed. The Gson adapter writes uid, cardId, flags and
 * counters as one comma-joined string; tag is not written and reads back empty.
 */
package com.rentetec.ygodeck.game

import androidx.recyclerview.widget.DiffUtil
import com.github.salomonbrys.kotson.typeAdapter
import com.google.gson.TypeAdapter
import com.rentetec.ygodeck.util.RandomString

class CardGame(
  uid: String? = "",
  var cardId: Int = 0, // 0 = token
  var flags: Int = 0,
  var tag: String = ""
) {
  constructor(cg: CardGame) : this(cg.uid, cg.cardId, cg.flags, cg.tag)

  /**
   * A null uid gets a random string, but the default empty string is kept as is.
   */
  var uid: String = uid ?: RandomString.get()

  /**
   * card counters, 8 bits per player
   * bits 0-7 = player 0
   * bits 8-15 = player 1
   * */
  var counters = 0

  val tuf: String get() = "$tag:$uid:$flags"

  override fun equals(other: Any?): Boolean {
    // Compares uid by value, so copies and deserialized cards with the same uid match.
    return other is CardGame && this.uid == other.uid
  }

  override fun hashCode(): Int = uid.hashCode()

  fun addCounter(player: Int, delta: Int) {
    // Shifts delta into the player's byte: player 1 with delta 2 adds 512.
    counters += delta shl (player * 8)
  }

  fun addFlag(mask: Int) {
    flags = flags or mask
  }

  fun getCounter(player: Int) = (counters shr (player * 8)) and 0xFF

  fun isFaceup() = flags and 2 != 0
  fun isFlag(flag: Int) = flags and flag == flag
  fun isLandscape() = flags and 1 != 0
  fun isToken() = cardId == 0

  fun reset() {
    counters = 0
  }

  fun setsFlag(flag: Int) {
    flags = flag
  }

  companion object {
    private val DUMMY = CardGame()

    val typeAdapter: TypeAdapter<CardGame> = typeAdapter {
      write { value(it.uid + "," + it.cardId  + "," + it.flags + "," + it.counters) }
      read {
        val cg = CardGame()
        val ss = nextString().split(",")
        cg.uid = ss[0]
        cg.cardId = ss[1].toInt()
        cg.flags = ss[2].toInt()
        cg.counters = ss[3].toInt()
        cg
      }
    }

    @JvmField
    val itemCallback: DiffUtil.ItemCallback<CardGame> = object: DiffUtil.ItemCallback<CardGame>() {
      override fun areItemsTheSame(c1: CardGame, c2: CardGame) = c1 == c2
      override fun areContentsTheSame(c1: CardGame, c2: CardGame): Boolean = false
    }
    // TOKEN
    fun getDUMMY() = DUMMY
    fun token(uid: String) = CardGame(uid, 0, 0, "")
  }
}
