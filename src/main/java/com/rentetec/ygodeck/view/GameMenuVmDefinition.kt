/*
 * Produces a GameMenuVm for Koin. Both constructor arguments come from the scope, matched by
 * declared type, and call parameters are ignored.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.game.GameMenuVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GameMenuVmDefinition : (Scope, ParametersHolder) -> GameMenuVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GameMenuVm {
        return GameMenuVm(scope.get(), scope.get())
    }
}
