/*
 * Turns a producer of Koin view model owners into a producer of their store owners, calling it
 * each time.
 */
package com.rentetec.ygodeck.game

import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class PlayFragmentStoreOwner(private val owner: () -> ViewModelOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = owner().storeOwner
}
