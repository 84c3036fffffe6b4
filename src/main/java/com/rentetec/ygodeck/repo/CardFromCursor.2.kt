package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.model.Card

/**
 * Builds a Card from the current row and fills its detail from that same row.
 */
val cardFromCursor: (Cursor) -> Card = {
    val card = Card(it)
    card.setDetail(it)
    card
}
