/*
 * Passes every cursor row to one DeckValidity with the flag true, like deckStatRow.
 */
package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.model.DeckValidity

internal class DeckValidityRow(private val validity: DeckValidity) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        validity.add(cursor, true)
    }
}
