/*
 * Inserts a deck row with an id made here, not by the database, stamps its creation date, and
 * returns a matching Deck.
 */
package com.rentetec.ygodeck.repo

import android.content.ContentValues
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.util.RandomString
import java.util.Date

internal class CreateDeckAction(
    private val name: String,
    private val note: String,
    private val format: Int,
    private val adapter: DbAdapter,
    private val shared: Boolean,
) {
    fun run(): Deck {
        val id = RandomString.uuid()
        ContentValues().apply {
            put("id", id)
            put("name", name)
            put("note", note)
            put("format", format)
            // Current time, formatted by the adapter's shared date format.
            put("date_created", adapter.df.format(Date()))
            // The column stores the flag as 1 or 0.
            put("shared", if (shared) 1 else 0)
            adapter.writableDatabase.insert("deck", null, this)
        }
        return Deck(id, format, name, note).also { it.shared = shared }
    }
}
