/*
 * Produces a RematchVm for Koin. Its two constructor arguments are fetched from the scope by
 * declared type, and call parameters are ignored.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.game.RematchVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RematchVmDefinition : (Scope, ParametersHolder) -> RematchVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RematchVm {
        return RematchVm(scope.get(), scope.get())
    }
}
