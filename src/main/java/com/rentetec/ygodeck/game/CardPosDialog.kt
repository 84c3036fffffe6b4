/*
 * Shows a list dialog of card placement options and passes the tapped one to a callback. getList
 * picks one of the shared companion arrays from the tag's type and the two constructor flags. The
 * ArrayAdapter draws each CardPos from its icon, rotation and text resources. The adapter's item
 * listener hands the chosen entry to onItem. show returns null and builds nothing when no activity
 * is given.
 */
package com.rentetec.ygodeck.game

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import androidx.appcompat.app.AlertDialog

import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.GameDialogPosBinding
import com.rentetec.ygodeck.ext.android.immersiveDialog
import com.rentetec.ygodeck.ext.android.inflate

class CardPosDialog(val tag: String = "", private val isChangePos: Boolean = false, private val showAttack: Boolean = false) {

    /**
     * These arrays are shared by every instance, and getList returns them as they are, so
     * reassigning or editing one changes the options of every later dialog.
     */
    companion object {
        /**
         * Only this list holds ACTION_ATTACK, so the attack entry appears only when showAttack is
         * set and the tag's type is 'M' or 'X'.
         */
        var LIST_MONSTER_MOVE_ATK = arrayOf(CardPos.ACTION_ATTACK, CardPos.ATK, CardPos.DEF, CardPos.DEF_DOWN, CardPos.OVERLAY)
        var LIST_MONSTER_MOVE = arrayOf(CardPos.ATK, CardPos.DEF, CardPos.DEF_DOWN, CardPos.OVERLAY)
        var LIST_MONSTER_CHANGE = arrayOf(CardPos.ATK, CardPos.DEF, CardPos.DEF_DOWN)
        var LIST_FACEUPDOWN = arrayOf(CardPos.FACEUP, CardPos.FACEDOWN)
        var LIST_DECK = arrayOf(CardPos.DECK_TOP, CardPos.DECK_BOT)
        var LIST_SPELL = arrayOf(CardPos.ACTIVATE, CardPos.SET)
    }

    fun show(act: Activity?, onItem: (CardPos) -> Unit): AlertDialog? {
        return act?.immersiveDialog {
            val poss = getList()
            val adapter = object : ArrayAdapter<CardPos>(act, R.layout.game_dialog_pos, poss) {
                override fun getView(position: Int, v: View?, parent: ViewGroup): View {
                    // A recycled row is bound again instead of being inflated again, so the row
                    // layout must contain the icon and text views that the binding expects.
                    val b = v?.let { GameDialogPosBinding.bind(it) } ?: GameDialogPosBinding.bind(parent.inflate(R.layout.game_dialog_pos))
                    // The adapter is backed by a non-null CardPos array, and position always comes
                    // from that array, so the non-null assertion holds.
                    getItem(position)!!.also { item ->
                        b.icon.setImageResource(item.iconId)
                        // The integer rotation is applied in degrees, so one drawable can be shown
                        // at different angles for different positions.
                        b.icon.rotation = item.iconRot.toFloat()
                        b.text.setText(item.textId)
                    }
                    return b.root
                }
            }

            // The builder's item listener receives only the row index, so the CardPos is looked up
            // again from the adapter before it is passed to onItem.
            setAdapter(adapter) { _, i ->
                adapter.getItem(i)!!.also { sel ->
                    onItem(sel)
                }
            }
        }
    }

    /**
     * Picks options from tag.type: 'M' or 'X' gives monster lists, 'D' gives deck top/bottom,
     * and any other type gives face-up/face-down.
     */
    private fun getList(): Array<CardPos> {
        val type = tag.type
        return if (type == 'M' || type == 'X') {
            when {
                // Order matters here: showAttack is checked first, so a dialog built with both
                // showAttack and isChangePos set shows LIST_MONSTER_MOVE_ATK, not the change list.
                showAttack -> LIST_MONSTER_MOVE_ATK
                isChangePos -> LIST_MONSTER_CHANGE
                else -> LIST_MONSTER_MOVE
            }
        } else if (type == 'D') {
            LIST_DECK
        } else {
            LIST_FACEUPDOWN
        }
    }
}
