/*
 * Turns a picked phase index into actions, with the mode ignored.
 */
package com.rentetec.ygodeck.game

internal class PhaseListener(private val fragment: PlayFragment) :
    (Int, Int) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") mode: Int, phase: Int) {
        // When it isn't this player's turn, the turn first moves to gameData.turn + 1. The phase
        // is then sent 1-based, so index 0 becomes val2 = 1.
        if (!fragment.vmPlay.isMyTurn())
            fragment.vmPlay.doAction(Action.TYPE_TURN, val2 = fragment.vmGame.gameData.turn + 1)
        fragment.vmPlay.doAction(Action.TYPE_PHASE, val2 = phase + 1)
    }
}
