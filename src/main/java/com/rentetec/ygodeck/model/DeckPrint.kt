/*
 * Builds HTML deck listings; add is called per card and appends a line to each section where the
 * count is positive.
 */
package com.rentetec.ygodeck.model

import java.util.Locale

class DeckPrint {
    val mainMonster = StringBuilder()
    val mainSpell = StringBuilder()
    val mainTrap = StringBuilder()
    val extra  = StringBuilder()
    val side  = StringBuilder()

    /**
     * Color 7 goes to spell, 8 to trap, other non-extra colors to monster; side copies always go
     * to side.
     */
    fun add(numMain: Int, numSide: Int, color: Int, isEn: Boolean, name: String) {
        line(
            when {
                Card.isExtra(color) -> extra
                color == 7 -> mainSpell
                color == 8 -> mainTrap
                else -> mainMonster
            }, numMain, isEn, name
        )
        line(side, numSide, isEn, name)
    }

    private fun line(sb: StringBuilder, num: Int, isEn: Boolean, name: String) {
        // Non-English names are italicized, e.g. 2 copies of Foo give <i>2x Foo</i><br/>.
        val s = if (isEn) "%dx %s<br/>" else "<i>%dx %s</i><br/>"
        if (num > 0)
            sb.append(String.format(Locale.US, s, num, name))
    }
}
