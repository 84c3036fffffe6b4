/*
 * Builds per-section lists of card ids, one entry per copy.
 */
package com.rentetec.ygodeck.model

import java.util.ArrayList
import java.util.Collections

class DeckComposition {
    var main : MutableList<Int> = mutableListOf()
    var extra : MutableList<Int> = mutableListOf()
    var side : MutableList<Int> = mutableListOf()
    var skill : MutableList<Int> = ArrayList(1) //Apenas 1 por deck


    /**
     * Main copies go to extra or main by color; side copies fill skill only for a skill card while
     * skill is empty, so a second skill card goes to side.
     */
    fun addCard(id: Int, color: Int, mainTotal: Int, sideTotal: Int)
    {
        val isExtra = Card.isExtra(color)
        val isSkill = Card.isSkill(color)

        (if (isExtra) extra else main).addAll(Collections.nCopies(mainTotal, id))
        (if (isSkill && skill.isEmpty()) skill else side).addAll(Collections.nCopies(sideTotal, id))

    }
}
