/*
 * Builds, on demand, the Android view model factory that Koin uses to create GameVm. The class is
 * itself a function with no arguments, so it can be passed where a factory producer is expected.
 * Each call fetches the owner and hands Koin a parameter bundle to resolve against the given
 * scope.
 */
package com.rentetec.ygodeck.game

import androidx.lifecycle.ViewModelProvider
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ViewModelParameter
import org.koin.androidx.viewmodel.pickFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Produces the view model factory for [GameVm].
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class PlayFragmentGameVmFactory(
    private val owner: () -> ViewModelOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val scope: Scope
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is produced on each call rather than at construction, so it is looked up only
        // when a factory is requested.
        val viewModelOwner = owner()
        // Koin chooses the factory from the view model class, qualifier, parameter producer, and
        // the owner's store and saved-state registry.
        return scope.pickFactory(
            ViewModelParameter(
                GameVm::class,
                qualifier,
                null,
                parameters,
                viewModelOwner.storeOwner,
                viewModelOwner.stateRegistry
            )
        )
    }
}
