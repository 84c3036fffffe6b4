/*
 * Shows the details of a card in a game inside a parent screen. A tag of "PLAY" (in any case)
 * makes it follow the play view model's selected card, and any other tag, null included, makes it
 * follow the rematch view model's card. Each selected card is turned into detail data and pushed
 * into the detail view model, whose observer redraws it.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.rentetec.ygodeck.ext.android.scaleText
import com.rentetec.ygodeck.ext.koin.getParentViewModel
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.ext.ygo.bindImage
import com.rentetec.ygodeck.view.CardDetailFragment

class GameCardDetailFragment : CardDetailFragment() {
    private val vmGame: GameVm by parentViewModel(2)
    private var vmPlay: PlayVm? = null
    private var vmRematch: RematchVm? = null
    private var cardGame: CardGame? = null

    /**
     * A null card still passes through getCardDetail. Face-up state is only recomputed when
     * playing with a non-null card, so otherwise it keeps its last value.
     */
    private fun setCardGame(value: CardGame?) {
        cardGame = value
        vmDetail.card.value = vmGame.gameData.getCardDetail(cardGame)
        if (null != vmPlay && value != null) {
            // Face-up cards and the player's own cards are shown, tokens never are
            vmDetail.faceup =
                (value.isFaceup() || vmPlay?.isOwner(value.tag) == true) && !value.isToken()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        showButton = false
        vmDetail.card.observe(lo) {
            showCard(it)
        }
        if(tag.equals("PLAY",ignoreCase = true)){
            vmPlay = getParentViewModel<PlayVm>()
            vmPlay?.cardDetail?.observe(lo) { cg -> setCardGame(cg) }
        }else{
            vmRematch = getParentViewModel<RematchVm>()?.apply{
                card?.observe(lo) { cg -> setCardGame(cg) }
            }
        }
        fbind.toolbar.visibility = View.GONE
        fbind.flowDeck.visibility = View.GONE
        fbind.main.visibility = View.GONE
        fbind.info.scaleText(0.8f)
        fbind.detail.scaleText(0.8f)
        fbind.ban.scaleText(0.8f)
        // Reads the current card and face-up flag when binding, so a hidden card's image follows
        // faceup.
        fbind.icon.onBind = { view, item ->
            vmDetail.card.value?.bindImage(view, 1, item, vmDetail.faceup)
        }
        ViewCompat.setNestedScrollingEnabled(fbind.root, false)
    }

    override fun onIconClick() {

    }


}
