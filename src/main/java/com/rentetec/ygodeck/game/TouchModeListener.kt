/*
 * Forwards the touch mode number unchanged to the fragment's onTouchMode.
 */
package com.rentetec.ygodeck.game

internal class TouchModeListener(private val fragment: PlayFragment) : Function1<Int, Unit> {

    override fun invoke(mode: Int) {
        fragment.onTouchMode(mode)
    }
}
