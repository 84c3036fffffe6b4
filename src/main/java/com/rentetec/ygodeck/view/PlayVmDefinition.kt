/*
 * Creates a PlayVm for Koin. Both arguments are resolved from the scope by constructor parameter
 * type, and parameters go unused.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.game.PlayVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayVmDefinition : (Scope, ParametersHolder) -> PlayVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayVm {
        return PlayVm(scope.get(), scope.get())
    }
}
