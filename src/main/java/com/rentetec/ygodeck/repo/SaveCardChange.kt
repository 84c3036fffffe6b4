/*
 * Writes one CardChange to the table chosen by its group: deck counts to deck_card, collection
 * value to coll_card, or image index to card_index, each marked for sync.
 */
package com.rentetec.ygodeck.repo

import androidx.core.content.contentValuesOf
import com.rentetec.ygodeck.model.CardChange

internal fun DbAdapter.saveCardChange(cc: CardChange) {
	// Other group values write nothing.
	when (cc.group) {
		CardChange.DECK -> {
			// The clause matches this deck's existing row for the card and is passed to upsert
			// with the values.
			val whereClause = "deck = '${cc.groupId}' AND card = ${cc.cardId}"
			val values = contentValuesOf(
				"card" to cc.cardId,
				"main_deck" to cc.val1,
				"side_deck" to cc.val2,
				"deck" to "${cc.groupId}",
				"sync" to 1
			)
			upsert("deck_card", values, whereClause)
		}
		CardChange.COLL -> {
			val whereClause = "coll = '${cc.groupId}' AND card = ${cc.cardId}"
			val values = contentValuesOf(
				"card" to cc.cardId,
				"value" to cc.val1,
				"coll" to "${cc.groupId}",
				"sync" to 1
			)
			upsert("coll_card", values, whereClause)
		}
		CardChange.IMG -> {
			// Image choice is kept per card only, so no group id appears in the clause or the row.
			val whereClause = "card = ${cc.cardId}"
			val values = contentValuesOf(
				"card" to cc.cardId,
				"img_index" to cc.val1,
				"sync" to 1
			)
			upsert("card_index", values, whereClause)
		}
	}
}
