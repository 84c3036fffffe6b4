/*
 * Builds a Card from the cursor's current row, then sets its detail from that same row.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.model.Card

internal object CardFromCursor : (Cursor) -> Card {
    override fun invoke(cursor: Cursor): Card = Card(cursor).apply { setDetail(cursor) }
}

val cardFromCursor: (Cursor) -> Card = {
    val card = Card(it)
    card.setDetail(it)
    card
}
