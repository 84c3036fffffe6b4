/*
 * Gives the view model store of whichever owner the producer returns, asking the producer anew on
 * each call.
 */
package com.rentetec.ygodeck.game

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class PlayFragmentViewModelStore(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
