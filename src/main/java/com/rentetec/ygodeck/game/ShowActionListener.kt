/*
 * Hands a possibly null action unchanged to fragment.showAction.
 */
package com.rentetec.ygodeck.game

internal class ShowActionListener(private val fragment: PlayFragment) : Function1<Action?, Unit> {

    override fun invoke(action: Action?) {
        fragment.showAction(action)
    }
}
