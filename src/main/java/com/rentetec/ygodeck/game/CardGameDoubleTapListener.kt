/*
 * Relays a double tap on a view to the card holder's onDoubleTap, passing the view along.
 */
package com.rentetec.ygodeck.game

import android.view.View

internal class CardGameDoubleTapListener(private val holder: PlayFragment.CardGameHolder) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.onDoubleTap(view)
    }
}
