/*
 * Holds the main screen's state as LiveData: the chosen deck and collection, the screen mode and
 * the signed-in session. Card count and image edits are queued in memory and written to DbAdapter
 * by a debounced job in persistCardChange. That job then bumps cardsChanged through refresh and
 * starts a NetWorker sync. Start-up waits for Supabase auth before picking the screen mode and
 * restoring the deck and collection ids kept in the SavedStateHandle. onCleared flushes the queue,
 * closes the database and stores those ids back.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.widget.Toast

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ViewPool

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.getHasData2Sync
import com.rentetec.ygodeck.ext.android.getSkipSignIn
import com.rentetec.ygodeck.ext.android.setDefColl
import com.rentetec.ygodeck.ext.android.setSkipSignIn
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.CardChange
import com.rentetec.ygodeck.model.Coll
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.NetWorker
import com.rentetec.ygodeck.service.SupabaseService

import io.github.jan.supabase.gotrue.SessionStatus
import io.github.jan.supabase.gotrue.providers.Google
import io.github.jan.supabase.gotrue.user.UserSession

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class MainVm(
  val handler: SavedStateHandle,
  val context: Context,
  val prefs: SharedPreferences,
  val db: DbAdapter,
  val net: NetService,
  val supa: SupabaseService,
  private val pool: ViewPool
) : BaseVm(context) {
  enum class State { UPDATER, MAIN, GAME }

  /**
   * The pending write job; only one is kept, since each new change cancels it and starts another.
   */
  private var cardChangerJob: Job? = null

  val session: MutableLiveData<UserSession?> = MutableLiveData(supa.auth.currentSessionOrNull())

  val deck = MutableLiveData<Deck>()
  val coll = MutableLiveData<Coll>()
  val state = MutableLiveData<State>()
  /**
   * Holds a timestamp, so each refresh sets a new value and observers reload card data.
   */
  val cardsChanged = MutableLiveData<Long>()
  val listType = MutableLiveData(-1)
  val dualPane = MutableLiveData(true)
  /**
   * Changes are kept in edit order, repeats included, so the latest change is written last.
   */
  private val cardChanges = ArrayList<CardChange>()

  init {
    pool.scope = viewModelScope
    launch {
      supa.auth.awaitInitialization()
      state.value = when {
        db.needUpdate() -> State.UPDATER
        // A signed-out user who has not chosen to skip sign-in is also sent to UPDATER.
        supa.auth.sessionStatus.value == SessionStatus.NotAuthenticated(false) && !prefs.getSkipSignIn() -> State.UPDATER
        else -> State.MAIN
      }
      // Collecting the session status never completes, so it runs in its own coroutine
      launch { listenAuth() }

      db.defColl()
      // Ids stored in onCleared are restored here, after db.defColl() has run.
      handler.get<String>("deckId")?.let { selectDeck(db.getDeck(it)) }
      handler.get<Int>("collId")?.let { selectColl(db.getColl(it)) }
    }
  }

  fun isDeck() = deck.value != null

  fun isColl() = coll.value != null

  override fun onCleared() {
    pool.close()
    // viewModelScope is already cancelled here, so changes still queued are written now, before
    // the db closes. Writing marks data to sync, and the sync below sends it.
    runBlocking { cardChanges.forEach { db.saveCardChange(it) } }
    db.close()
    if (prefs.getHasData2Sync()) NetWorker.sync(context, true)
    // Ids are stored last so that init can reopen the same deck and collection next time.
    handler["deckId"] = deck.value?.id
    handler["collId"] = coll.value?.id
  }

  fun selectDeck(d: Deck?) {
    // The DbAdapter and the LiveData are set together so database queries and observers see the
    // same selection.
    db.deck = d
    deck.value = d
  }

  fun selectColl(c: Coll?) {
    db.coll = c
    coll.value = c
  }

  fun defColl(c: Coll) {
    prefs.setDefColl(c.id)
    refresh()
  }

  fun cardDeckChange(c: Card) {
    // Nothing is queued when no deck is selected, yet the log line is still written.
    deck.value?.let { saveCardChangeForLater(CardChange(CardChange.DECK, it.id, c.id, c.numMain, c.numSide)) }
    Firebase.crashlytics.log("cardDeckChange ${deck.value?.id} ${c.id} ${c.numMain} ${c.numSide}")
  }

  fun cardCollChange(c: Card) {
    coll.value?.let { saveCardChangeForLater(CardChange(CardChange.COLL, it.id, c.id, c.numColl)) }
    Firebase.crashlytics.log("cardCollChange ${coll.value?.id} ${c.id} ${c.numColl}")
  }

  fun saveCardChangeForLater(cc: CardChange) {
    with(cardChanges) {
      add(cc)
      persistCardChange()
    }
  }

  /**
   * Debounces writes: each call cancels the pending job and restarts a 3000 ms wait, so edits at
   * 0, 1 and 2 s are written once, at about 5 s. With now set, the wait is skipped and the sync is
   * requested as immediate. Returns false only when the queue is empty.
   */
  fun persistCardChange(now: Boolean = false): Boolean {
    if (cardChanges.isEmpty()) return false
    cardChangerJob?.cancel()
    cardChangerJob = viewModelScope.launch {
      if (!now) delay(3000)
      if (!isActive) return@launch
      cardChanges.forEach { db.saveCardChange(it) }
      // Cleared only after every change is saved, so a cancel before this point leaves them queued
      // for the next job or for onCleared.
      cardChanges.clear()
      refresh()
      NetWorker.sync(context, now)
    }
    return true
  }

  fun changeDeckIcon(imgString: String) = viewModelScope.launch {
    deck.value?.icon = imgString
    db.updateDeck(deck.value!!)
  }

  fun cardIndexChange(c: Card, index: Int) {
    // The same index means no change, so nothing is queued.
    if (c.imgIndex == index) return
    c.imgIndex = index
    // IMG changes pass 0 where deck and collection changes pass the selected id.
    saveCardChangeForLater(CardChange(CardChange.IMG, 0, c.id, index))
  }

  fun refresh() {
    cardsChanged.value = System.currentTimeMillis()
  }

  /**
   * Shows a start toast, then either a success toast or the exception's message.
   */
  fun sync() = viewModelScope.launch {
    Toast.makeText(context, R.string.sync_start, Toast.LENGTH_SHORT).show()
    runCatching { net.sync() }
      .onSuccess { Toast.makeText(context, R.string.sync_success, Toast.LENGTH_SHORT).show() }
      .exceptionOrNull()?.let { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
  }

  fun loginGoogle() = launch {
    // The browser opens the sign-in page; it comes back through the app's login link (handleDeepLink).
    val url = supa.auth.getOAuthUrl(Google, "${SupabaseService.LOGIN_SCHEME}://${SupabaseService.LOGIN_HOST}")
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }

  fun logout() = launch {
    supa.auth.signOut()
  }

  private suspend fun listenAuth() {
    supa.auth.sessionStatus.collect {
      when (it) {
        is SessionStatus.Authenticated -> {
          session.value = it.session
          prefs.setSkipSignIn(false)
          // Each time the status turns authenticated, the skip flag is cleared and a full net sync
          // runs inside this collector.
          net.sync()
        }

        SessionStatus.NetworkError -> Toast.makeText(context, "Network error, login failed", Toast.LENGTH_SHORT).show()
        is SessionStatus.NotAuthenticated -> session.value = null
        SessionStatus.LoadingFromStorage -> {}
      }
    }
  }
}
