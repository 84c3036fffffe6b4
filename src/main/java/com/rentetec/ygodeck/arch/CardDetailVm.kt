/*
 * Holds one card loaded from the database. Assigning a positive cardId starts a fetch into card,
 * and flipping faceup re-posts the same card so observers redraw it.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.repo.DbAdapter
import kotlinx.coroutines.Job

class CardDetailVm(context: Context, val db : DbAdapter) : BaseVm(context) {

    var cardId = 0
        set(id: Int){
            field = id
            if (id > 0) fetchCard()
        }
    var card = MutableLiveData <Card> ()
    var faceup: Boolean =  true
        set(value) {
            field = value
            card.value = card.value // trigger refresh image
        }

    fun fetchCard(): Job = launch {
        card.value = db.fetchCard(cardId)


    }

}
