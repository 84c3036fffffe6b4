package com.rentetec.ygodeck.game

/**
 * Passes the selection, null included, straight to the fragment's updateSelection.
 */
internal class SelectionListener(private val fragment: PlayFragment) :
    Function1<Set<String>?, Unit> {

    override fun invoke(selection: Set<String>?) {
        fragment.updateSelection(selection)
    }
}
