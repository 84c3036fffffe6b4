/*
 * Tallies a deck's card counts so they can be checked against a format's rules. Each card, read
 * from a cursor row or built from a Card, becomes a CardStat. Its copies are added to main, extra
 * and side totals, to a count per ban level, and to an over-ban count. When a card is saved, any
 * earlier entry with the same id is subtracted first, so adding a card again replaces it. check()
 * runs after all adds: it recomputes overBan for the speed and DL formats, then fills dTotals and
 * sums every deviation into invalid.
 */
package com.rentetec.ygodeck.model

import android.database.Cursor
import com.rentetec.ygodeck.ext.android.getInt
import com.rentetec.ygodeck.ext.android.getString
import kotlin.math.abs

/**
 * Deck total counts, to check deck validity.
 */
data class DeckValidity(val format: Int = 0) {
    var deck: String? = null
    var invalid = 0
    var overBan = 0
    var totals = IntArray(3)
    var dTotals = IntArray(3)
    var bans = IntArray(4)

    /**
     * Keyed by card id and filled only for saved adds, so getOverBanCards sees only those cards.
     */
    val cards = HashMap<Int, CardStat>()

    fun add(c: Cursor, saveCard: Boolean = false) = add(CardStat(c), saveCard)
    fun add(card: Card) = add(CardStat(card, format), true)

    fun add(card: CardStat, saveCard: Boolean) {
        if (saveCard) {
            // Removes the old contribution so the totals do not count one card twice.
            cards[card.id]?.let { addBy(it, -1) }
            cards[card.id] = card
        }
        addBy(card)
    }

    private fun addBy(card: CardStat, delta: Int = 1) {
        for (i in 0 until 3) totals[i] += (card.value[i] * delta)
        overBan += (delta * card.overBan)
        // A ban level outside 0..3 still counts toward totals and overBan but adds to no ban
        // bucket.
        if (card.ban in 0 until 4) {
            bans[card.ban] += (delta * card.total)
        }
    }

    fun getOverBanCards() = cards.values
            .filter { it.overBan > 0 }
            .map { "${it.name} (${it.overBan})" }

    companion object {
        /** Range of [Main, Extra, Side deck] card count for each format type */
        val TOTAL = arrayOf(
                arrayOf(0..99, 0..99, 0..99),
                arrayOf(40..60, 0..15, 0..15),
                arrayOf(40..60, 0..15, 0..15),
                arrayOf(20..30, 0..10, 0..10),
                arrayOf(20..30, 0..10, 0..10),
                arrayOf(40..60, 0..15, 0..15)
        )
    }

    fun check() {
        when (format) {
            Deck.FORMAT_SPEED,
            Deck.FORMAT_DL -> {
                // Copies beyond the limit of each ban level count as over ban
                var over = 0
                // The index is the limit, so the counts of all cards at one level are pooled: two
                // different cards at limit 1 with one copy each give n = 2, adding 1.
                bans.forEachIndexed { limit, n ->
                    over += (n - limit).coerceAtLeast(0)
                }
                overBan = over
            }
            else -> {
            }
        }
        invalid = overBan
        // Indexed by the format value, so format must be 0..5.
        val ti = TOTAL[format]
        var d: Int
        totals.forEachIndexed { i, n ->
            d = n - n.coerceIn(ti[i])
            dTotals[i] = d
            invalid += abs(d)
        }
    }

    class CardStat() {
        var name: String = ""
        val value: IntArray = IntArray(3)
        var id: Int = 0
        var color: Int = 0
        var ban: Int = 0

        val total get() = value.sum()
        /**
         * Copies beyond the ban level clamped to 0..3: three copies at ban 1 give 2, and a
         * negative ban counts every copy.
         */
        val overBan get() = (total - ban.coerceIn(0, 3)).coerceAtLeast(0)

        constructor(c: Cursor) : this() {
            id = c.getInt("card", 0)
            name = c.getString("name")
            color = c.getInt("color", 0)
            ban = c.getInt("ban", 0)
            c.getInt("main_deck", 0).let { cd: Int ->
                /** C0 = MainDeck, C1 = ExtraDeck, C2 = SideDeck */
                value[0] = if (Card.isExtra(color) or Card.isSkill(color)) 0 else cd  /** C0 */
                value[1] = if (Card.isExtra(color)) cd else 0  /** C1 */
            }
            value[2] = c.getInt("side_deck", 0)  /** C2 */
        }

        constructor(card: Card, format: Int) : this() {
            id = card.id
            name = card.name
            color = card.color
            // Ban level of the card in the given format
            ban = arrayOf(3, card.banTcg, card.banOcg, card.banSpeed, card.banDl, card.banRush)[format]
            card.numMain.let { cd: Int ->
                value[0] = if (Card.isExtra(color) or Card.isSkill(color)) 0 else cd
                value[1] = if (Card.isExtra(color)) cd else 0
            }
            value[2] = card.numSide
        }
    }
}
