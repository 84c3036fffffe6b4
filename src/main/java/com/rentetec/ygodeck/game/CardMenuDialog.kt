/*
 * Fills an AlertDialog builder with the items of a menu resource and maps the picked item to a
 * game step for one card game. Some choices send a typed Action through fragment.vmPlay.doAction
 * on the game's tuf or tag. Others open a further fragment menu or list, and a few do both.
 */
package com.rentetec.ygodeck.game

import androidx.appcompat.app.AlertDialog

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.dialogItems

internal class CardMenuDialog(private val menuRes: Int,
                              private val fragment: PlayFragment,
                              private val game: CardGame) :
    Function1<AlertDialog.Builder, Unit> {

    override fun invoke(builder: AlertDialog.Builder) {
        // The picked item arrives as a string resource id and is matched below; an item with no
        // branch does nothing, since the when has no else.
        builder.dialogItems(menuRes) { itemRes, _ ->
            when (itemRes) {
                R.string.game_board_menu_activate ->
                    fragment.vmPlay.doAction(Action.TYPE_ACTIVATE, game.tuf)
                R.string.game_board_menu_target ->
                    fragment.vmPlay.doAction(Action.TYPE_TARGET, game.tuf, "", 0)
                // Position acts on game.tuf alone, while the "all" variant below hands game.tag to
                // the same showMenuPos.
                R.string.game_board_menu_pos ->
                    fragment.showMenuPos(game.tuf)
                R.string.game_board_menu_pos_all ->
                    fragment.showMenuPos(game.tag)
                // The target is the game.tag.player result with "H" appended.
                R.string.game_board_menu_draw ->
                    fragment.vmPlay.doAction(Action.TYPE_DRAW, game.tuf, "${game.tag.player}H")
                R.string.game_board_menu_shuffle ->
                    fragment.vmPlay.doAction(Action.TYPE_SHUFFLE, game.tag)
                // The excavate action is sent first, then vmPlay.showCard is called with the same
                // game.
                R.string.game_board_menu_excavate -> {
                    fragment.vmPlay.doAction(Action.TYPE_EXCAVATE, game.tuf)
                    fragment.vmPlay.showCard(game)
                }
                // The chosen number (1 to 5) becomes val2 of a TYPE_TOP action on game.tag;
                // picking 3 sends val2 = 3.
                R.string.game_board_menu_look ->
                    fragment.showMenuRange(1..5) {
                        fragment.vmPlay.doAction(Action.TYPE_TOP, game.tag, val2 = it)
                    }
                // The search action is sent before the list for the same tag is opened.
                R.string.game_board_menu_search -> {
                    fragment.vmPlay.doAction(Action.TYPE_SEARCH, game.tag)
                    fragment.showList(game.tag)
                }
            }
        }
    }
}
