/*
 * Holds the deck-editing step before a rematch. init binds a GameVm once and loads the current
 * player's four card groups into mapCards, and move shifts cards between groups. ready turns the
 * groups into a DeckComposition. Without multiplayer, one device edits both decks in turn, player
 * 0 first and then player 1, and the game then switches to PLAY.
 */
package com.rentetec.ygodeck.game

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.facebook.drawee.view.SimpleDraweeView
import com.rentetec.ygodeck.ext.ygo.imageUri
import com.rentetec.ygodeck.model.DeckComposition
import com.rentetec.ygodeck.service.NetService

class RematchVm(val context: Context, val net: NetService) : ViewModel() {

    companion object {
        /**
         * Group keys; ready maps them, in this order, to main, extra, side and skill.
         */
        val TAGS = arrayOf("D", "E", "I", "K")
    }

    var initiated = false

    lateinit var vmGame: GameVm

    var card = MutableLiveData<CardGame>()
    var selectedNavi = MutableLiveData<String>()
    var state = MutableLiveData<Int>(0)

    var meReady = MutableLiveData<Boolean>(false)
    var opReady = MutableLiveData<Boolean>(false)
    /**
     * Starts at 1 and is set to 2 once the first local deck is submitted, while gameData.player
     * moves from 0 to 1.
     */
    var player = MutableLiveData<Int>(1)

    var mapCards = HashMap<String, MutableList<CardGame>>()

    /**
     * Runs only once per instance, so any later call with another GameVm is ignored.
     */
    fun init(g: GameVm) {
        if (!initiated) {
            initiated = true
            vmGame = g
            vmGame.gameData.reset()
            if (!vmGame.isMulti) {
                vmGame.gameData.player = 0
            }
            initCard()
        }
    }

    private fun initCard() {
        val pp = vmGame.gameData.player
        TAGS.forEach { tag ->
            val list = ArrayList<CardGame>()
            // Keys combine player and tag, e.g. player 0 with tag D reads mapId["0D"]; a missing
            // key leaves that group empty.
            val ls = vmGame.gameData.mapId["$pp$tag"]
            ls?.let {
                // Each card key is the tag plus a hex index, so the eleventh card of D gets "Da".
                it.forEachIndexed { index, cid ->
                    val cg = CardGame("$tag${Integer.toHexString(index)}", cid, 0, tag)
                    list.add(cg)
                }
            }
            mapCards[tag] = list
        }
        selectedNavi.value = "D"
    }

    fun selectNavi(tag: String) {
        selectedNavi.value = tag

    }

    fun setImage(view: SimpleDraweeView, cg: CardGame) {
        view.setImageURI(vmGame.gameData.getCardDetail(cg)?.imageUri(view.context))
    }

    /**
     * If src is not a known tag nothing is removed, but the cards are still added to dest when
     * dest exists.
     */
    fun move(cards: Collection<CardGame>, src: String, dest: String) {
        mapCards[src]?.removeAll(cards)
        mapCards[dest]?.addAll(cards)

    }

    fun ready() {
        val map = HashMap<String, MutableList<Int>>()
        TAGS.forEach {
            // The !! relies on initCard having filled all four tags, so ready must come after
            // init.
            val list = mapCards[it]!!.mapTo(mutableListOf()) { cg -> cg.cardId }
            map[it] = list
        }
        val dc = DeckComposition()
        dc.main = map[TAGS[0]]!!
        dc.extra = map[TAGS[1]]!!
        dc.side = map[TAGS[2]]!!
        dc.skill = map[TAGS[3]]!!


        // In multiplayer only the composition is built here; the branches below alternate the
        // local player.
        if (!vmGame.isMulti) {
            vmGame.gameData.addDeckComposition(vmGame.gameData.player, dc)
            if (vmGame.gameData.player == 0) {
                vmGame.gameData.player = 1
                meReady.value = true

                player.value = 2


                // Reloads mapCards with player 1's saved cards and reopens group D.
                initCard()
            } else {
                vmGame.gameData.player = 0
                opReady.value = true
                vmGame.changeState(GameVm.State.PLAY)
            }
        }

    }

    private fun setState(i: Int) {

        when (state.value!!.toInt()) {

        }
        if (i >= 3) {
            vmGame.isMulti
        }
        state.value = i
    }

}
