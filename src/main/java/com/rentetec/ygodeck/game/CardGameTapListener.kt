/*
 * Relays a tap on a view to the card holder's onTap, passing the view along.
 */
package com.rentetec.ygodeck.game

import android.view.View

internal class CardGameTapListener(private val holder: PlayFragment.CardGameHolder) :
    Function1<View, Unit> {

    override fun invoke(view: View) {
        holder.onTap(view)
    }
}
