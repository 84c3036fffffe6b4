package com.rentetec.ygodeck.game

/**
 * Passes the padding value unchanged to the fragment's onHandRefresh.
 */
internal class HandRefreshListener(private val fragment: PlayFragment) : Function1<Int, Unit> {

    override fun invoke(padding: Int) {
        fragment.onHandRefresh(padding)
    }
}
