/*
 * Creates a ShareDecksVm for Koin. Both constructor arguments are resolved from the scope by type,
 * and the call parameters are left unused.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.ShareDecksVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareDecksVmDefinition : (Scope, ParametersHolder) -> ShareDecksVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareDecksVm {
        return ShareDecksVm(scope.get(), scope.get())
    }
}
