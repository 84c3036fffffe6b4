package com.rentetec.ygodeck.repo

import android.database.Cursor
import com.rentetec.ygodeck.model.DeckValidity

/**
 * All rows feed a single DeckValidity, unlike the per-deck map in deckListStatRow.
 */
fun deckStatRow(validity: DeckValidity): (Cursor) -> Unit {
    return {
        validity.add(it, true)
    }
}
