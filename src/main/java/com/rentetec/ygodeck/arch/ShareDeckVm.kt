/*
 * Loads a shared deck from the network, resolves its cards from the local database, and exposes
 * the deck and its format validity as LiveData. fetchDeck must fill deck before copyDeck or
 * favorite can act on it: copyDeck returns silently without a deck, and favorite requires one.
 * Network errors in fetchDeck and favorite go to the net service's error handler.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.unlock
import com.rentetec.ygodeck.model.DeckValidity
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.NetWorker

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ShareDeckVm(
        val context: Context,
        db: DbAdapter,
        val net: NetService,
        val prefs: SharedPreferences) : DeckVm(context, db) {

    var deck = MutableLiveData<SharedDeck>()
    fun fetchDeck(deckId: String): Job = viewModelScope.launch(net.errorHandler) {
        val shareDeck = net.fetchDeck(deckId)
        // Each local card takes its copy count from the shared deck before it joins the validity
        // tally, and check() runs only after every card is counted.
        val cards = db.getCardList(34, arg = shareDeck.getCardIds())
        val validity = DeckValidity(shareDeck.format)
        for (card in cards) {
            card.numFromSharedDeck(shareDeck)
            validity.add(card)
        }
        validity.check()
        // The qualifier reaches the inherited validity LiveData rather than the local val of the
        // same name.
        this@ShareDeckVm.validity.value = validity
        deck.value = shareDeck
    }

    fun copyDeck(): Job = launch {
        // Copying requires the unlock preference; otherwise only an error toast is shown.
        if (prefs.unlock) {
            val shareDeck = deck.value ?: return@launch
            db.copyDeckFromShared(shareDeck, db.getCardList(34, arg = shareDeck.getCardIds()).onEach { it.numFromSharedDeck(shareDeck) })
            // The sync is scheduled after the local copy, so it includes the new deck.
            NetWorker.sync(context)
            Toast.makeText(context, R.string.text_success, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(context, R.string.error_must_premium, Toast.LENGTH_SHORT).show()
        }
    }

    fun favorite(): Job = viewModelScope.launch(net.errorHandler) {
        val deck = deck.value!!
        // The server call comes first, so if it throws, myFav is left unchanged.
        net.setDeckFav(deck.id, !deck.myFav)
        deck.myFav = !deck.myFav
        // Reassigning the same mutated object re-emits it to observers.
        this@ShareDeckVm.deck.value = deck
    }
}
