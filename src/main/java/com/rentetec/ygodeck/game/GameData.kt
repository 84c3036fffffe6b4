/*
 * Holds the state of a card game board: life points, packed phase and turn, an action log, and
 * per-zone lists of card instances keyed by a tag string. Deck compositions fill mapId,
 * initCardGames turns those ids into CardGame entries under each tag, and moves take a card out of
 * one tag's list and hand it to moveTo for the destination. The state is written to and read from
 * a private JSON file. Card details are cleared before saving and after loading, so they must be
 * added again with addCardDetail.
 */
package com.rentetec.ygodeck.game

import android.content.Context
import android.util.SparseArray
import com.github.salomonbrys.kotson.fromJson
import com.rentetec.ygodeck.model.Card
import com.rentetec.ygodeck.model.Deck
import com.rentetec.ygodeck.model.DeckComposition
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.util.Util
import kotlin.math.sign
import kotlin.random.Random

class GameData {

  companion object {

    val PHASES = arrayOf("", "DP", "SP", "MP1", "BP", "MP2", "EP")

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun load(db: DbAdapter): Result<GameData> {
      val gd = runCatching {
        db.context.openFileInput("saved_game.json").reader().use {
          Util.gson.fromJson<GameData>(it).apply {
            cards.clear()
            // Restored entries get their tag from the map key they sit under, so each card's tag
            // matches its list.
            map.forEach { (tag, cgs) -> cgs.forEach { cg -> cg.tag = tag } }
          }
        }
      }
      // Only a successful load is passed on to the adapter; a failure is returned unchanged.
      gd.onSuccess { db.loadBoard(it) }
      return gd
    }
  }

  var cards = SparseArray<Card>()
  var firstTurn = 0
  var format = 0
  var multi = 0
  var actions = mutableListOf<Action>()
  var map = mutableMapOf<String, MutableList<CardGame>>()
  // board wise ids,
  // <player><type: 'D' main, 'E' extra, 'I' side, 'K' skill> -> id list
  var mapId = mutableMapOf<String, MutableList<Int>>()
  var lp = intArrayOf(8000, 8000)
  var phase = 0 // PHASES
  var player = 0
  var turn = 0

  fun addDeckComposition(player: Int, dc: DeckComposition) {
    mapId["${player}D"] = dc.main
    mapId["${player}E"] = dc.extra
    mapId["${player}I"] = dc.side
    mapId["${player}K"] = dc.skill
  }

  fun initCardGames(tags: Array<String>) {
    for (tag in tags) {
      val cgs = getCards(tag)
      val ids = mapId[tag]
      ids?.forEachIndexed { i, cardId ->
        val uid = "$tag${Integer.toHexString(i)}"
        cgs.add(CardGame(uid, cardId, 0, tag))
      }
    }
  }

  fun isStarted(): Boolean = actions.isNotEmpty()

  fun reset() {
    // Speed and DL formats start both players at 4000 instead of 8000.
    lp[0] = if (isSpeedBoard()) 4000 else 8000
    lp[1] = lp[0]

    actions.clear()
    map.clear()
  }

  fun shuffle(tag: String, seed: Long) = getCards(tag).shuffle(Random(seed))

  fun moveTop(num: Int, tag: String, dest: String, flags: Int = 0, index: Int = -1) {
    val list = map[tag] ?: return
    repeat(num) {
      if (list.isEmpty()) return
      // The top of a pile is the list's last element; the loop stops early if the pile runs out.
      val cg = list.removeAt(list.lastIndex)
      moveTo(cg, dest, flags, index)
    }
  }

  fun move(tuf: String, dest: String, flags: Int = 0, index: Int = -1) {
    // tuf must contain a colon, in the form "tag:uid", or this[1] throws.
    val (tag, uid) = tuf.split(":").run { this[0] to this[1] }
    map[tag]?.removeAll { cg ->
      (cg.uid == uid).also { if (it) moveTo(cg, dest, flags, index) }
    }
  }

  fun addAction(a: Action) {
    // Actions with a type below 16 are not recorded.
    if (a.type < 16) return
    if (a.isType(Action.TYPE_COUNTER)) {
      val last = actions.lastOrNull()
      // merge consecutive same-direction actions of the same player and tag
      if (last != null && last.player == a.player && last.isType(Action.TYPE_COUNTER) &&
          last.tag == a.tag && last.val2.sign == a.val2.sign) {
        // For example, a last val2 of +2 followed by +3 becomes a single action with val2 5.
        actions[actions.lastIndex] = a.copy(val2 = a.val2 + last.val2)
        return
      }
    }
    actions.add(a)
  }

  fun getCards(tag: String): MutableList<CardGame> =
      map.getOrPut(tag) { mutableListOf() }

  fun getCard(tag: String): CardGame? =
    if (tag.contains(":")) tag.split(":").let { (prefix, uid, suffix) -> getCardByUid(uid) }
    else getCards(tag).lastOrNull()

  fun getCardByUid(uid: String): CardGame? {
    map.values.forEach { cards -> cards.forEach { if (it.uid == uid) return it } }
    return null
  }

  fun addCardDetail(card: Card) {
    cards.put(card.id, card)
  }

  fun getCardDetail(cg: CardGame?) =
      if (cg == null) null
      else if (cg.isToken()) Card.TOKEN
      else cards.get(cg.cardId)

  fun moveTo(cg: CardGame, dest: String, flags: Int = 0, index: Int = -1) {
    val isDestLeader = dest.isType("BDEGHL")
    val cards = getCards(dest)
    // For these destinations the card is reset, and a token is dropped instead of being added.
    if (isDestLeader) {
      cg.reset()
      if (cg.isToken()) return
    }
    cg.tag = dest
    cg.setsFlag(flags)
    // Appending to an "MX" destination sets flag 2 on the cards already there; inserting at an
    // index leaves them unchanged.
    if (index < 0 && dest.isType("MX")) {
      cards.forEach { it.setsFlag(2) }
    }
    if (index < 0) cards.add(cg) else cards.add(index, cg)
  }

  fun getLp(tag: String?) = if (tag == null) "" else lp[tag.player].toString()

  fun setLp(tag: String, value: Int) { lp[tag.player] = value }

  fun getPhaseString() = PHASES[phase and 0xf] // low 4 bit for phase

  fun save(ctx: Context) {
    // Card details are cleared so they are not written into the JSON.
    cards.clear()
    ctx.openFileOutput("saved_game.json", Context.MODE_PRIVATE).writer().use {
      Util.gson.toJson(this, it)
      it.flush()
    }
  }

  // End phase without turn means turn is not begun
  fun isEndPhase() = turn == 0 || (phase and 0xf) == 6

  /**
   * The player is held above the low 4 bits, e.g. player 1 in phase 3 packs to 0x13.
   */
  fun isPhase(player: Int, phase: Int) = this.phase == ((player shl 4) or phase)

  fun setPhase(player: Int, phase: Int) {
    this.phase = ((player shl 4) or phase)
  }

  /**
   * Turn 0 means no turn has begun, so no player has the turn yet.
   */
  fun isTurn(player: Int) = turn != 0 && player == (phase shr 4)

  fun isSpeedBoard() = format == Deck.FORMAT_SPEED || format == Deck.FORMAT_DL
}
