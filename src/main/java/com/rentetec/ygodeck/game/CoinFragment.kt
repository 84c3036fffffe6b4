/*
 * Shows a coin dialog that starts a toss animation as soon as its view is created and again on
 * each tap of the coin. Every result is sent as a coin action to the PlayVm obtained from the
 * parent.
 */
package com.rentetec.ygodeck.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rentetec.ygodeck.databinding.GameCoinBinding
import com.rentetec.ygodeck.ext.koin.parentViewModel
import com.rentetec.ygodeck.view.component.CoinTossAnimation
import com.rentetec.ygodeck.view.component.ImmersiveDialogFragment

class CoinFragment : ImmersiveDialogFragment() {
    val play by parentViewModel<PlayVm>()
    /**
     * This is assigned only in onCreateView, so calling toss before the view exists throws.
     */
    lateinit var anim: CoinTossAnimation

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return GameCoinBinding.inflate(inflater, container, false).also { b ->
            b.coin.setOnClickListener { toss() }
            // This must be assigned before the toss call below, which uses it straight away.
            anim = CoinTossAnimation(b.coin)
            toss()
        }.root
    }

    fun toss() {
        anim.start {
            // Action 35 gets the toss result as val2: 1 when the callback gives true, 0 when false.
            play.doAction(Action.TYPE_COIN, val2 = if (it) 1 else 0)
        }
    }
}
