/*
 * Constructs a SuggestCardListVm for Koin. Each of its four constructor arguments is resolved from
 * the scope by declared type, and nothing is read from parameters.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.SuggestCardListVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SuggestCardListVmDefinition : (Scope, ParametersHolder) -> SuggestCardListVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SuggestCardListVm {
        return SuggestCardListVm(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
