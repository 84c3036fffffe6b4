/*
 * Relays a double tap on a board view to the fragment's onBoardDoubleTap handler.
 */
package com.rentetec.ygodeck.game

import android.view.View

internal class BoardDoubleTapListener(private val fragment: PlayFragment) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.onBoardDoubleTap(view)
    }
}
