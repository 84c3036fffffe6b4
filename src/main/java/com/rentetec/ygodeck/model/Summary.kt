/*
 * Builds per-category histograms from a cursor of card rows, weighting each row by the copy count
 * that the mode bits select. Counts come from the shared deck when one is given, otherwise from
 * the main_deck, side_deck and coll_total columns. Rows with a type from 0 to 8 feed statST only;
 * all other rows feed the remaining per-card stats.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getIntOrNull
import com.rentetec.ygodeck.ext.android.iterator

class Summary(cursor: Cursor, val mode: Int, shared: SharedDeck? = null) {

  private val statColor = Stats("color", 10)
  private val statST = Stats("st", 9)
  private val statAttr = Stats("attr", 7)
  private val statType = Stats("type", 27)
  private val statLevel = Stats("level", 14)
  private val statPend = Stats("pendulum", 14)
  private val statAtk = Stats("atk", 11)
  private val statDef = Stats("def", 11)
  val stats: Array<Stats> = arrayOf(statColor, statST, statAttr, statType, statLevel,
      statPend, statAtk, statDef)

  init {
    for (c in cursor) {
      val id = c.getInt("id")
      val color = c.getInt("color")
      val type = c.getInt("type")
      val (mainCount, sideCount) = shared?.cardValue(id) ?: intArrayOf(
          c.getInt("main_deck"), c.getInt("side_deck"))
      val total = getCardTotal(color, mainCount, sideCount, c.getInt("coll_total"))
      if (total > 0) {
        statColor.add(total, color)
        if (type < 0 || type >= 9) {
          // Type 9 maps to index 0, and any type of 35 or more maps to index 26, the last slot of
          // the 27-wide array.
          statType.add(total, type.coerceAtMost(35) - 9)
          statAttr.add(total, c.getInt("attribute"))
          statLevel.add(total, c.getInt("level"))
          statPend.add(total, c.getIntOrNull("pendulum"))
          val atk = c.getIntOrNull("attack")
          // Attack is bucketed by 500: 2500 goes to index 5, while 6000 would give 12 and is
          // clamped to 10. A null attack is skipped by add.
          statAtk.add(total, atk?.let { (atk / 500).coerceIn(0..10) })
          val def = c.getIntOrNull("defend")
          statDef.add(total, def?.let { (def / 500).coerceIn(0..10) })
        } else {
          statST.add(total, type)
        }
      }
    }
  }

  val keys: List<String>
    get() = ArrayList<String>(stats.size).apply { stats.forEach { add(it.name) } }

  val size: Int
    get() = stats.size

  operator fun get(pos: Int): Stats {
    return stats[pos]
  }

  /**
   * The starting value of 50 keeps the result at least 50 even for small decks. Only the all
   * arrays are checked, not uniq.
   */
  fun getMaxValue(): Int {
    var max = 50
    stats.forEach { max = max.coerceAtLeast(it.all.maxOrNull() ?: 0) }
    return max
  }

  private fun getCardTotal(color: Int, mainVal: Int, sideVal: Int, collCount: Int): Int {
    val (useMain, useExtra, useSide, useColl) =
      arrayOf(mode and MODE_MAIN_DECK != 0, mode and MODE_EXTRA_DECK != 0,
          mode and MODE_SIDE_DECK != 0, mode and MODE_COLL != 0)
    var total = if (useColl) collCount else 0
    if (useSide) total += sideVal
    // The main count is added when both main and extra modes are on, or when only one is on and
    // the color is in that mode's list. For example, mode 1 with color 2 drops the main count,
    // while mode 3 keeps it.
    if (useMain && useExtra
      || useMain && MAIN_COLORS.contains(color)
      || useExtra && EXTRA_COLORS.contains(color)) total += mainVal
    return total
  }

  class Stats(val name: String, size: Int) {
    val all = IntArray(size)
    val uniq = IntArray(size)

    /**
     * all accumulates copies, while uniq counts one per card row. An index outside the array is
     * reported to Crashlytics, and the row is then skipped for that stat.
     */
    fun add(value: Int, index: Int?) {
      if (index == null) {
        return
      }
      try {
        all[index] = all[index] + value
        uniq[index] = uniq[index] + 1
      } catch (e: Exception) {
        Firebase.crashlytics.recordException(e)
      }
    }

    fun getData(isUniq: Boolean): IntArray {
      return if (isUniq) uniq else all
    }
  }

  companion object {
    const val MODE_MAIN_DECK = 1 shl 0
    const val MODE_EXTRA_DECK = 1 shl 1
    const val MODE_SIDE_DECK = 1 shl 2
    const val MODE_COLL = 1 shl 3
    val MAIN_COLORS = intArrayOf(0,1,3,7,8)
    val EXTRA_COLORS = intArrayOf(2,4,5,6)
  }
}
