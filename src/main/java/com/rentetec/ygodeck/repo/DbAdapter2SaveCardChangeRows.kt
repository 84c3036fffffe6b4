/*
 * Persists one CardChange on the IO dispatcher, picking the tables by its group. Deck and
 * collection changes write the temp.cards row and then the matching persistent per-group row,
 * while an image change writes only card_index. Each write goes through upsert with the values and
 * a where clause keyed on the card, and the persistent rows get sync set to 1.
 */
package com.rentetec.ygodeck.repo

import android.annotation.SuppressLint

import androidx.core.content.contentValuesOf

import com.rentetec.ygodeck.model.CardChange

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@SuppressLint("Range", "Recycle")
suspend fun DbAdapter2.saveCardChange(cc: CardChange) = withContext(Dispatchers.IO) {
    // A group that matches none of the three branches writes nothing.
    when (cc.group) {
        // deck
        CardChange.DECK -> {
            upsert(
                "temp.cards",
                contentValuesOf(
                    "card" to cc.cardId,
                    "main_deck" to cc.val1,
                    "side_deck" to cc.val2
                ),
                "id = ${cc.cardId}"
            )
            // groupId is stored as text and quoted in the where clause, so the row is matched on
            // both the deck and the card.
            upsert(
                "deck_card",
                contentValuesOf(
                    "card" to cc.cardId,
                    "main_deck" to cc.val1,
                    "side_deck" to cc.val2,
                    "deck" to cc.groupId.toString(),
                    "sync" to 1
                ),
                "deck = '${cc.groupId}' AND card = ${cc.cardId}"
            )
        }
        // collection
        CardChange.COLL -> {
            upsert(
                "temp.cards",
                contentValuesOf(
                    "card" to cc.cardId,
                    "coll_total" to cc.val1
                ),
                "id = ${cc.cardId}"
            )
            upsert(
                "coll_card",
                contentValuesOf(
                    "card" to cc.cardId,
                    "value" to cc.val1,
                    "coll" to cc.groupId.toString(),
                    "sync" to 1
                ),
                "coll = '${cc.groupId}' AND card = ${cc.cardId}"
            )
        }
        // card image index
        CardChange.IMG -> {
            upsert(
                "card_index",
                contentValuesOf(
                    "card" to cc.cardId,
                    "img_index" to cc.val1,
                    "sync" to 1
                ),
                "card = ${cc.cardId}"
            )
        }
    }
    // Makes the function return Unit instead of the value of the when.
    Unit
}
