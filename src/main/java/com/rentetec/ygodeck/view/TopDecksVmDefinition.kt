/*
 * Builds a TopDecksVm for Koin. Its two constructor arguments are each resolved from the scope by
 * declared type, and parameters are ignored.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.TopDecksVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TopDecksVmDefinition : (Scope, ParametersHolder) -> TopDecksVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TopDecksVm {
        return TopDecksVm(scope.get(), scope.get())
    }
}
