/*
 * Relays a tap on a board view to the fragment's onBoardTap, passing the view.
 */
package com.rentetec.ygodeck.game

import android.view.View

internal class BoardTapListener(private val fragment: PlayFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.onBoardTap(view)
    }
}
