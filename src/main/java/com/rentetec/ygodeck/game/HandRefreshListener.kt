package com.rentetec.ygodeck.game

/**
 * Passes the player unchanged to the fragment's onHandRefresh.
 */
internal class HandRefreshListener(private val fragment: PlayFragment) : Function1<Int, Unit> {

    override fun invoke(player: Int) {
        fragment.onHandRefresh(player)
    }
}
