/*
 * Forwards a possibly null message unchanged to the fragment's onCardsDialog.
 */
package com.rentetec.ygodeck.game

internal class CardsDialogListener(private val fragment: PlayFragment) :
    Function1<String?, Unit> {

    override fun invoke(message: String?) {
        fragment.onCardsDialog(message)
    }
}
