/*
 * Forwards each new list of actions unchanged to the fragment's onActions.
 */
package com.rentetec.ygodeck.game

internal class ActionsListener(private val fragment: PlayFragment) :
    Function1<List<Action>, Unit> {

    override fun invoke(newActions: List<Action>) {
        fragment.onActions(newActions)
    }
}
