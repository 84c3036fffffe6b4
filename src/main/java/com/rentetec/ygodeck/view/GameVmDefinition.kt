/*
 * Builds a GameVm for Koin. Its four constructor arguments are each resolved from the scope by the
 * type the constructor expects.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.game.GameVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameVmDefinition : (Scope, ParametersHolder) -> GameVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameVm {
        return GameVm(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
