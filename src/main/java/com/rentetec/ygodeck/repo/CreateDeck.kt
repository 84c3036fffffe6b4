/*
 * Inserts a deck row keyed by a generated uuid string and returns the matching Deck.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.util.RandomString
import java.util.Date

suspend fun DbAdapter2.createDeck(name: String, note: String, format: Int): Deck {
    val id = RandomString.uuid()

    val values = ContentValues()
    values.put("id", id)
    values.put("name", name)
    values.put("note", note)
    values.put("format", format)
    // The creation time is formatted with the adapter's df.
    values.put("date_created", df.format(Date()))

    // The insert result is not used, since the id is already known before the insert.
    writableDatabase.insert(
        "deck",
        null,
        values
    )

    return Deck(id, format, name, note)
}
