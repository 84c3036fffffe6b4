/*
 * Shows a dice dialog that rolls once when its view is created and again on each tap of the die.
 * Each rolled value is forwarded to the PlayVm obtained from the parent as a dice action.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rentetec.ygodeck.databinding.GameDiceBinding
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.view.component.DiceRollAnimation
import com.rentetec.ygodeck.view.component.ImmersiveDialogFragment

class DiceFragment : ImmersiveDialogFragment() {
    val play by parentViewModel<PlayVm>()
    /**
     * This is set only in onCreateView, so calling roll before the view is created throws.
     */
    lateinit var anim: DiceRollAnimation

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return GameDiceBinding.inflate(inflater, container, false).also { b ->
            b.dice.setOnClickListener { roll() }
            // This is created before the first roll below, which starts the animation at once.
            anim = DiceRollAnimation(b.dice)
            roll()
        }.root
    }

    fun roll() {
        anim.start {
            // Action 34 gets the rolled value unchanged as val2.
            play.doAction(Action.TYPE_DICE, val2 = it)
        }
    }
}
