/*
 * Opens a dice dialog in the fragment's child manager when the key is game_menu_dice, and a coin
 * dialog for any other key; the value is ignored.
 */
package com.rentetec.ygodeck.game

import com.rentetec.ygodeck.R

internal class DiceCoinListener(private val fragment: PlayFragment) :
    Function2<Int, Int, Unit> {

    override fun invoke(keyRes: Int, @Suppress("UNUSED_PARAMETER") valueRes: Int) {
        if (keyRes == R.string.game_menu_dice)
            DiceFragment().show(fragment.childFragmentManager, "dice")
        else
            CoinFragment().show(fragment.childFragmentManager, "coin")
    }
}
