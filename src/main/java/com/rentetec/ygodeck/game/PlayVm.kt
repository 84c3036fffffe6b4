/*
 * Records and applies the actions of a two-player card game board, turning each Action into
 * changes on GameData and into LiveData updates that the UI observes. The UI calls doAction, which
 * builds an Action, splits multi-card moves, clears selection and seeds shuffles. In a local game
 * it then applies the action at once through doActionImpl(Action), which stores it, mutates the
 * board and bumps updater. In a multi game, actions are applied only when they arrive through the
 * GameVm actions source wired up in init, so init must run before gameData or any action is used.
 * actionString and onActionSelected read stored actions back for the log and for the card-detail
 * view.
 */
package com.rentetec.ygodeck.game

import android.content.Context
import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.vibrate
import com.rentetec.ygodeck.ext.ygo.imageUri
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.view.component.CardPlaceholderDrawable
import java.util.Locale

class PlayVm constructor(
	val context: Context,
	val net: NetService
) : ViewModel() {
	/**
	 * Throws until init has stored a GameVm, because of the non-null assertion.
	 */
	val gameData: GameData get() = vmGame!!.gameData
	/**
	 * Null means select mode is off; a non-null set holds the tuf strings of the selected cards in
	 * insertion order.
	 */
	var selectCards = MutableLiveData<MutableSet<String>>()
	var cardDetail = MediatorLiveData<CardGame>()
	var handRefresh = MutableLiveData<Int>()
	var touchMode = MutableLiveData(0)
	/**
	 * A plain counter that notifyUI increments so that observers redraw.
	 */
	var updater = MutableLiveData(0)
	/**
	 * Index of the player whose side is shown, 0 or 1.
	 */
	var player = MutableLiveData(0)
	var logDetail = MutableLiveData(false)
	var actions = MediatorLiveData<List<Action>>()
	var selectAction = MutableLiveData<Action>()
	var attack = MutableLiveData<CardGame>()
	/**
	 * Holds a zone tag such as "0Z" whose cards should be shown in a dialog.
	 */
	var cardsDialog = MutableLiveData<String>()
	
	private var vmGame : GameVm? = null
	/**
	 * Bit p is set when player p sends READY, so 0x3 means both players are ready.
	 */
	private var readyStatus = 0
	
	init {
		// Picking an entry in the log feeds onActionSelected, which fills cardDetail.
		cardDetail.addSource(selectAction, this::onActionSelected)
	}
	
	override fun onCleared() {
		if (vmGame?.isMulti != true) {
			vmGame?._gameData?.save(context)
		}
	}
	
	fun close() {
		vmGame?.changeState(GameVm.State.FINISH)
	}
	
	/**
	 * Only the first call takes effect, so the game's actions source is never added twice.
	 */
	fun init(game: GameVm) {
		if (vmGame == null) {
			vmGame = game
			player.value = gameData.player
			actions.value = gameData.actions
			// Every emitted list is replayed through doActionImpl(Action); a null list throws.
			actions.addSource(game.actions) {list ->
				list!!.forEach {
					doActionImpl(it)
				}
			}
		}
	}
	
	fun notifyUI() {
		// If updater ever held null it stays null; it starts at 0.
		updater.value = updater.value?.let { it + 1 }
	}
	
	fun setCalcValue(tag: String?, exp: String, intVal: Int) {
		tag?.let {
			// The tag names whose LP change, exp is stored in val1 and intVal in val2, which
			// actionString prints in that order.
			doAction(Action.TYPE_LP, it, exp, intVal) // LP
			notifyUI()
		}
	}
	
	fun doAction(type: Int, tag: String = "", val1: String = "", val2: Int = 0) {
		doActionImpl(type, player.value ?: 0, tag, val1, val2)
	}
	
	/**
	 * Only MOVE tags are split: "0H:a:1,0H:b:1" becomes two separate MOVE actions, one per card.
	 */
	private fun doActionImpl(type: Int, player: Int, tag: String = "", val1: String = "", val2: Int = 0) {
		if (type == Action.TYPE_MOVE) {
			if (tag.contains(",")) {
				tag.split(",").forEach {
					doActionImpl(type, player, it, val1, val2)
				}
				return
			}
		}
		
		val action = Action(type, player, tag, val1, val2)
		if (type == Action.TYPE_MOVE || type == Action.TYPE_DELETE) {
			showCard(null)
			if (isSelectMode()) {
				changeSelectMode() // off
			}
		} else if (type == Action.TYPE_READY || type == Action.TYPE_SHUFFLE) { // READY or SHUFFLE
			// seed for shuffling
			if (action.val1.isEmpty()) {
				// The seed is stored in the action, so replaying the action passes the same value
				// to gameData.shuffle.
				action.val1 = System.currentTimeMillis().toString(16)
			}
		}
		
		// In a multi game nothing is applied here.
		if (vmGame?.isMulti != true) {
			doActionImpl(action)
		}
	}
	
	private fun doActionImpl(a: Action) {
		if (a.id.isNotEmpty()) {
			context.vibrate()
		}
		// The action is stored before it is applied, so the log list already contains it when the
		// board changes.
		gameData.addAction(a)
		actions.value = gameData.actions
		runCatching { Firebase.crashlytics.log("play-acton: $a") }
		val p = a.player
		val tag = a.tag
		when(a.type) {
			Action.TYPE_READY -> { // ready
				// Example: with readyStatus 0, READY from player 1 gives 2; READY from player 0
				// then gives 3 and the turn starts. A repeated READY from the same player changes
				// nothing.
				readyStatus = readyStatus or (1 shl p)
				if (readyStatus == 0x3) {
					startTurn()
				}
			}
			Action.TYPE_MOVE -> { // move
				// val2 indexes CardPos.ITEMS for the target flags and stack index, and val1 is the
				// destination zone.
				gameData.move(tag, a.val1, CardPos.ITEMS[a.val2].flags, CardPos.ITEMS[a.val2].stackIndex)
			}
			Action.TYPE_POSITION -> { // change position
				// A tag containing ':' names one card; a bare zone tag applies the flags to every
				// card in that zone.
				if (tag.contains(":")) {
					val c = gameData.getCard(tag)
					c?.setsFlag(CardPos.ITEMS[a.val2].flags)
				} else {
					gameData.getCards(tag).forEach {
						it.setsFlag(CardPos.ITEMS[a.val2].flags)
					}
				}
			}
			Action.TYPE_ACTIVATE -> { // activate
				val c = gameData.getCard(tag)
				c?.let {
					if (!it.isFaceup()) {
						// Flag value 2 is the face-up setting, as onActionSelected also uses it.
						it.setsFlag(2)
					}
				}
				// For tags of type B, G or E, the card is moved back into the zone named before
				// the first ':' and keeps its flags.
				if (c != null && tag.isType("BGE")) {
					val from = tag.split(":")[0]
					gameData.move(tag, from, c.flags)
				}
			}
			Action.TYPE_DELETE -> { // remove
				val c = gameData.getCard(tag)
				c?.let {
					gameData.getCards(tag).remove(it)
				}
			}
			Action.TYPE_SHUFFLE -> { // shuffle
				gameData.shuffle(tag, a.val1Long)
				if (tag.isType("H")) {
					// handRefresh carries the index of the player whose hand changed.
					handRefresh.value = p // update hand-view
				}
			}
			Action.TYPE_DRAW -> gameData.move(tag, a.val1) // draw
			Action.TYPE_TOKEN -> gameData.moveTo(CardGame.token(a.val1), tag, a.val2) // add token
			Action.TYPE_EXCAVATE -> { // excavate
				// The acting player's Z zone collects the revealed cards, and that zone is then
				// opened in a dialog.
				val zone = "${p}Z"
				gameData.moveTop(1, tag.tag, zone, 2)
				cardsDialog.value = zone
			}
			Action.TYPE_TOP -> { // top x cards
				val zone = "${p}Z"
				gameData.moveTop(a.val2, tag, zone)
				cardsDialog.value = zone
			}
			Action.TYPE_COUNTER -> { // counter
				val c = gameData.getCard(tag)
				c?.addCounter(p, a.val2)
			}
			Action.TYPE_LP -> {
				gameData.setLp(tag, a.val2)
			}
			Action.TYPE_PHASE -> gameData.setPhase(p, a.val2)
			Action.TYPE_TURN -> gameData.turn = a.val2
			else ->{}
		}
		// Every applied action ends here, so updater rises once per action.
		notifyUI()
	}
	
	fun actionString(ctx: Context, a: Action) : String {
		val tag = a.tag
		// Tags without ':' yield the dummy card from tuf2CardGame.
		val cg = tuf2CardGame(tag)
		when(a.type) {
			Action.TYPE_MOVE -> {
				val to = CardPos.ITEMS[a.val2].flags
				val to2 = CardGame(cg.uid, cg.cardId, to, a.val1)
				// The name is shown if the card is visible either where it was or where it goes.
				val show = (isCardVisible(cg) || isCardVisible(to2))
				// Moving a token to any zone that is not of type M is logged as removing it.
				return if (cg.isToken() && !a.val1.isType("M")) {
					val msg = ctx.getString(R.string.game_log_remove_token)
					String.format(Locale.US, msg, cg.tag)
				} else {
					val msg = ctx.getString(CardPos.ITEMS[a.val2].logId)
					String.format(Locale.US, msg, cardNameLog(cg, show), cg.tag, to2.tag)
				}
			}
			Action.TYPE_POSITION -> {
				if (tag.contains(":")) {
					val msg = ctx.getString(R.string.game_log_change_pos)
					return String.format(Locale.US, msg, cardNameLog(cg, true), cg.tag)
				} else {
					val msg = ctx.getString(R.string.game_log_change_pos_all)
					return String.format(Locale.US, msg, tag)
				}
			}
			Action.TYPE_ACTIVATE -> {
				val msg = ctx.getString(R.string.game_log_activate2)
				return String.format(Locale.US, msg, cardNameLog(cg), cg.tag)
			}
			Action.TYPE_TARGET -> {
				val msg = ctx.getString(R.string.game_log_target)
				return String.format(msg, cardNameLog(cg), cg.tag)
			}
			Action.TYPE_ATTACK -> {
				val dest = tuf2CardGame(a.val1)
				val msg = ctx.getString(R.string.game_log_attack)
				return String.format(msg, cardNameLog(cg), cardNameLog(dest))
			}
			Action.TYPE_ATTACK_LP -> {
				val msg = ctx.getString(R.string.game_log_attack_player)
				return String.format(msg, cardNameLog(cg))
			}
			Action.TYPE_SHUFFLE -> {
				val msg = ctx.getString(R.string.game_log_shuffle)
				return String.format(msg, tag)
			}
			Action.TYPE_DRAW -> {
				val to2 = CardGame(cg.uid, cg.cardId, 0, a.val1)
				val show = (isCardVisible(cg) || isCardVisible(to2))
				val msg = ctx.getString(R.string.game_log_draw)
				return String.format(msg, cardNameLog(cg, show))
			}
			Action.TYPE_SEARCH -> {
				val msg = ctx.getString(R.string.game_log_search)
				return String.format(msg, tag)
			}
			Action.TYPE_TOKEN -> {
				val msg = ctx.getString(R.string.game_log_add_token)
				return String.format(msg, tag)
			}
			Action.TYPE_EXCAVATE -> {
				val msg = ctx.getString(R.string.game_log_excavate)
				return String.format(msg, cardNameLog(cg, true))
			}
			Action.TYPE_TOP -> {
				val msg = ctx.getString(R.string.game_log_top)
				return String.format(Locale.US, msg, a.val2, tag)
			}
			Action.TYPE_COUNTER -> {
				val msg = ctx.getString(R.string.game_log_counter)
				return String.format(msg, cardNameLog(cg), cg.tag, a.val2)
			}
			Action.TYPE_LP -> {
				val msg = ctx.getString(R.string.game_log_lp)
				return String.format(Locale.US, msg, tag, a.val2, a.val1)
			}
			Action.TYPE_DICE -> {
				val msg = ctx.getString(R.string.game_log_dice)
				// val2 is 0-based, so a stored 0 is logged as 1.
				return String.format(Locale.US, msg, a.val2 + 1)
			}
			Action.TYPE_COIN -> {
				val msg = ctx.getString(R.string.game_log_coin)
				// Only 1 means HEAD; any other value is TAIL.
				val coin = if (a.val2 == 1) "HEAD" else "TAIL"
				return String.format(msg, coin)
			}
			Action.TYPE_PHASE -> {
				val arr = ctx.resources.getStringArray(R.array.game_board_menu_phase)
				// Phase numbers start at 1, so phase 3 reads array item 2.
				return arr[a.val2-1]
			}
			Action.TYPE_CHAT -> {
				val msg = ctx.getString(R.string.game_log_say)
				return String.format(msg, a.val1)
			}
			else -> {
				return ""
			}
		}
	}
	
	fun start() {
		// Returning early keeps a resumed game from being dealt again.
		if (gameData.isStarted()) {
			return
		}
		
		// Each tag is a player digit followed by a zone letter.
		val ss = arrayOf("0D", "0E", "0K", "1D", "1E", "1K")
		gameData.initCardGames(ss)
		
		// Formats 0 to 2 start with 5 cards, and the others start with 4.
		val cnt = if (gameData.format <= 2) 5 else 4
		// Each device shuffles and draws only for its own player and then sends READY; the turn
		// starts once both READY bits are set.
		if (vmGame?.isMulti == true) {
			doAction(Action.TYPE_SHUFFLE, "${player.value}D")
			draw(player.value!!, cnt)
			doAction(Action.TYPE_READY)
		} else {
			// A local game deals both sides and starts the turn at once.
			doActionImpl(Action.TYPE_SHUFFLE, 0, "0D")
			draw(0, cnt)
			doActionImpl(Action.TYPE_SHUFFLE, 1, "1D")
			draw(1, cnt)
			
			startTurn()
			// When firstTurn is above 0, the shown side switches from player 0 to player 1.
			if (gameData.firstTurn > 0) {
				swapPlayer()
			}
		}
	}
	
	private fun startTurn() {
		val firstTurn = gameData.firstTurn
		// The first player begins turn 1 in phase 3.
		doActionImpl(Action.TYPE_TURN, firstTurn, val2 =  1)
		doActionImpl(Action.TYPE_PHASE, firstTurn, val2 = 3)
	}
	
	private fun draw(p: Int, num: Int) {
		val zone = "${p}D"
		// Never draws more than the deck holds: 5 requested from a 3-card deck draws 3.
		val count = num.coerceAtMost(gameData.getCards(zone).size)
		repeat(count) {
			// Each pass takes the card getCard returns for the deck, after the previous draw has
			// moved the last one.
			val c = gameData.getCard(zone)!!
			doActionImpl(Action.TYPE_DRAW, p, c.tuf, "${p}H")
		}
	}
	fun swapPlayer() {
		// The shown side can only change in a local game.
		if (vmGame?.isMulti == false) {
			val p = player.value!!
			player.value = 1 - p
			cardDetail.value = null
			logDetail.value = false
		}
	}
	fun changeTouchMode(i: Int) {
		val current : Int = touchMode.value!!
		var mode = i
		if (i <= 3) {
			// Any i up to 3 cycles the counter modes: current 0 gives 1, 1 gives 2, and 2 gives 0.
			mode = ((current and 3) + 1) % 3 // cycle counter modes
		} else if ((current and i) != 0) {
			// Choosing the active flag mode again turns it off; otherwise the mode becomes i.
			mode = 0 // reset to 0
		}
		touchMode.value = mode
	}
	fun isMyTurn() = gameData.isTurn(player.value!!)
	private fun isSelectMode() = selectCards.value != null
	fun getAttackDest(src: String, dest: String): CardGame? {
		// Returns a target only in phase 4 of the shown player, for a single source, and when both
		// tags are of type M or X.
		return if (gameData.isPhase(player.value!!, 4)) {
			if (src.contains(",")) {
				return null
			} else if (src.isType("MX") 
				&& dest.isType("MX")) {
				gameData.getCard(dest)
			} else {
				null
			}
		} else {
			null
		}
	}
	fun selectCards(tag: String, force: Boolean) {
		if (!isSelectMode()) {
			if (!force) {
				return
			}
			changeSelectMode() // turn ON
		}
		val tufs = gameData.getCards(tag).map { it.tuf }
		// add all, or remove all if every card was already selected
		val value = selectCards.value ?: mutableSetOf()
		// addAll returns false only when every tuf was already present, so a second call on the
		// same zone deselects it.
		if (!value.addAll(tufs)) {
			value.removeAll(tufs)
		}
		selectCards.value = value
	}
	fun selectCards(cg: CardGame, flip: Boolean) {
		if (!isSelectMode()) {
			return
		}
		val tuf = cg.tuf
		val set = selectCards.value!!
		// With flip, tapping a selected card removes it; without flip, it stays selected.
		if (!set.add(tuf) && flip) {
			set.remove(tuf)
		}
		selectCards.value = set
	}
	fun changeSelectMode() {
		selectCards.value = if (isSelectMode()) null else mutableSetOf()
	}

	fun isOwner(tag: String?) : Boolean {
		if (!tag.isNullOrEmpty()) {
			if (tag.player == player.value) {
				return true
			}
		}
		return false
	}
	/**
	 * A card is visible when it is face up, or when the shown player owns it and it is not in a D
	 * zone.
	 */
	fun isCardVisible(cg: CardGame) = cg.isFaceup() || (isOwner(cg.tag) && !cg.tag.isType("D"))
	fun cardNameLog(cg: CardGame?, visible: Boolean? = null) : String {
		// An explicit visible argument wins; with neither a flag nor a card, the name lookup runs.
		val show = visible ?: if (cg != null) isCardVisible(cg) else null
		return if (show == false) {
			"?"
		} else {
			// Cards without a known name are logged as "[Token]".
			gameData.getCardDetail(cg)?.name?.let { "[$it]" }
				?: "[Token]"
		}
	}
	fun showCard(cg: CardGame?) {
		cardDetail.value = if (cg != null && isCardVisible(cg)) cg else null
	}
	
	fun loadImage(view: SimpleDraweeView, cg: CardGame, forceOwner: Boolean) {
		val card = gameData.getCardDetail(cg)
		// With forceOwner, the owner also sees the images of their own face-down cards.
		val showImage = cg.isFaceup() || (forceOwner && isOwner(cg.tag))
		// The checks run in order: token, unknown card, visible image, skill cover, then sleeve.
		if (cg.isToken()) {
			view.hierarchy.setPlaceholderImage(R.drawable.ic_token, ScalingUtils.ScaleType.FIT_CENTER)
			view.setImageURI(null as Uri?)
		} else if (card == null) {
			view.hierarchy.setPlaceholderImage(R.drawable.ic_card_placeholder, ScalingUtils.ScaleType.FIT_CENTER)
			view.setImageURI(null as Uri?)
		} else if (showImage) {
			view.hierarchy.setPlaceholderImage(CardPlaceholderDrawable(view.context, card), ScalingUtils.ScaleType.FIT_CENTER)
			view.setImageURI(card.imageUri(view.context))
		} else if (card.isSkill) {
			view.hierarchy.setPlaceholderImage(R.drawable.ic_skill_cover, ScalingUtils.ScaleType.FIT_CENTER)
			view.setImageURI(null as Uri?)
		} else {
			view.hierarchy.setPlaceholderImage(R.drawable.ic_sleeve, ScalingUtils.ScaleType.FIT_CENTER)
			view.setImageURI(null as Uri?)
		}
	}
	// tag:cardUuid:flags
	private fun tuf2CardGame(tuf: String): CardGame {
		return if (tuf.contains(':')) {
			val ss = tuf.split(":")
			val tag = ss[0]
			val uid = ss[1]
			val flags = ss[2]
			// An unknown uid becomes a token, and flags that fail to parse are logged while the
			// card keeps its default flags.
			val c = gameData.getCardByUid(uid)?.let {
				CardGame(it)
			} ?: CardGame.token(uid)
			c.tag = tag
			try {
				c.setsFlag(flags.toInt())
			} catch (ex: Exception) {
				runCatching { Firebase.crashlytics.log("tuf: $tuf")
				Firebase.crashlytics.recordException(ex) }
			}
			c
		} else {
			// Strings without ':', such as bare zone tags, map to the dummy card.
			CardGame.getDUMMY()
		}
	}
	internal fun onActionSelected(a: Action?) {
		if (a == null) {
			return
		}
		val tag = a.tag
		when(a.type) {
			Action.TYPE_DRAW -> {
				val c = tuf2CardGame(tag)
				cardDetail.value = c
			}
			Action.TYPE_MOVE -> {
				val c = tuf2CardGame(tag)
				val to = CardPos.ITEMS[a.val2].flags
				val to2 = CardGame(c.uid, c.cardId, to, a.val1)
				val show = (isCardVisible(c) || isCardVisible(to2))
				// The detail view shows the card face up only if it was visible at either end of
				// the move.
				c.setsFlag(/*face up*/if(show) 2 else 0)
				cardDetail.value = c
			}
			Action.TYPE_POSITION, Action.TYPE_ACTIVATE -> {
				val c = tuf2CardGame(tag)
				// The tag is cleared and the card is forced face up before it is displayed.
				c.tag = ""
				c.setsFlag(2)
				cardDetail.value = c
			}
		}
	}
	fun getSelected(cg: CardGame): Int {
		return if (selectCards.value != null) {
			// mutableSetOf keeps insertion order, so this is the card's selection order; it gives
			// -1 when the card is not selected.
			selectCards.value?.indexOfFirst { it == cg.tuf }!!
		} else {
			-1
		}
	}
	fun isTouchMode(tm: Int): Boolean {
		val m = touchMode.value!!
		return (m and tm) != 0
	}
	/**
	 * Counter mode 2 removes counters; any other mode adds them.
	 */
	fun getTouchModeCounter() = if (touchMode.value == 2) -1 else 1
	companion object {
		/**
		 * Counter modes use the two low bits (values 1 and 2), while each other mode is a single
		 * higher bit tested with isTouchMode.
		 */
		const val TOUCH_MODE_COUNTER = 3
		const val TOUCH_MODE_CHANGEPOS = 0x04
		const val TOUCH_MODE_ATTACK = 0x08
		const val TOUCH_MODE_ACTIVATE = 0x10
	}
}
