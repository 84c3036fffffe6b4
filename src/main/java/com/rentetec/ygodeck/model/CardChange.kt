/*
 * Describes a card change in a group; val1 and val2 are left out of equals and hashCode, so a hash
 * set keeps only one change per group, groupId and cardId.
 */
package com.rentetec.ygodeck.model

class CardChange(val group: Int, val groupId: Any, val cardId: Int, val val1: Int = 0,
                 val val2: Int = 0) {
    override fun hashCode(): Int {
        return (31 * group + groupId.hashCode()) * 31 + cardId
    }

    /**
     * Matches hashCode: both use only group, groupId and cardId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CardChange) return false
        return group == other.group && groupId == other.groupId && cardId == other.cardId
    }

    companion object {
        const val DECK = 1
        const val COLL = 2
        const val IMG = 3
    }
}
