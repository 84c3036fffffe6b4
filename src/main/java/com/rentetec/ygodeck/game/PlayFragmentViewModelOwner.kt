/*
 * Wraps a fragment as a Koin view model owner on each call.
 */
package com.rentetec.ygodeck.game

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.androidx.viewmodel.ViewModelOwner

internal class PlayFragmentViewModelOwner(private val fragment: Fragment) : () -> ViewModelOwner {
    /**
     * The registry uses a nullable cast, so null is passed when the fragment is not a
     * SavedStateRegistryOwner.
     */
    override fun invoke(): ViewModelOwner =
        ViewModelOwner.from(fragment as ViewModelStoreOwner, fragment as? SavedStateRegistryOwner)
}
