/*
 * Fetches a Koin-built ViewModel from an ancestor fragment's store rather than this fragment's, so
 * nested fragments can share one instance. A lambda climbs `level` parents, wraps that ancestor as
 * a ViewModelOwner, and gives its store and saved-state registry to Koin's pickFactory.
 * createViewModelLazy then creates or reuses the ViewModel in that store. parentViewModel returns
 * the Lazy; getParentViewModel reads it at once.
 */
@file:OptIn(KoinInternalApi::class)

package com.rentetec.ygodeck.ext.koin

import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

@MainThread
inline fun <reified T : ViewModel> Fragment.parentViewModel(
    level: Int = 1,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): Lazy<T> {
    // The owner is found only when this lambda runs, so the ancestors must be attached by then,
    // not when the delegate is declared.
    val ownerProducer = {
        run {
            // Walk up `level` parent fragments to find the owner of the view model
            var fragment = this@parentViewModel
            // requireParentFragment throws IllegalStateException when a fragment has no parent
            // fragment. For example, level 2 from a grandchild reaches the grandparent. With level
            // 0 or below the loop never runs, and this fragment is the owner.
            for (i in 0 until level) {
                fragment = fragment.requireParentFragment()
            }
            fragment as ViewModelStoreOwner
        }.let { owner ->
            ViewModelOwner.from(owner, owner as SavedStateRegistryOwner)
        }
    }

    val viewModelOwnerDefinition = ownerProducer
    val scope = this.getKoinScope()
    val viewModelStoreOwner = { viewModelOwnerDefinition().storeOwner }
    val viewModelStore = { viewModelStoreOwner().viewModelStore }
    // Definitions come from this fragment's Koin scope, while the store and saved state belong to
    // the ancestor.
    val factoryOut = {
        val viewModelOwner = viewModelOwnerDefinition()
        scope.pickFactory(
            ViewModelParameter(
                T::class, qualifier, null, parameters,
                viewModelOwner.storeOwner,
                viewModelOwner.stateRegistry
            )
        )
    }
    return createViewModelLazy(T::class, viewModelStore, factoryOut)
}

@MainThread
inline fun <reified T : ViewModel> Fragment.getParentViewModel(
    level: Int = 1,
    qualifier: Qualifier? = null,
    noinline parameters: ParametersDefinition? = null
): T {
    val ownerProducer = {
        run {
            var fragment = this@getParentViewModel
            for (i in 0 until level) {
                fragment = fragment.requireParentFragment()
            }
            fragment as ViewModelStoreOwner
        }.let { owner ->
            ViewModelOwner.from(owner, owner as SavedStateRegistryOwner)
        }
    }

    val viewModelOwnerDefinition = ownerProducer
    val scope = this.getKoinScope()
    val viewModelStoreOwner = { viewModelOwnerDefinition().storeOwner }
    val viewModelStore = { viewModelStoreOwner().viewModelStore }
    val factoryOut = {
        val viewModelOwner = viewModelOwnerDefinition()
        scope.pickFactory(
            ViewModelParameter(
                T::class, qualifier, null, parameters,
                viewModelOwner.storeOwner,
                viewModelOwner.stateRegistry
            )
        )
    }

    // Reading value builds or fetches the ViewModel now, so the parent chain must already exist at
    // the time of this call.
    return createViewModelLazy(T::class, viewModelStore, factoryOut).value
}
