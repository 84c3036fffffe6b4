/*
 * Koin factory function for CalcVm. It fills the single constructor argument from the scope by
 * type and ignores parameters.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.CalcVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CalcVmDefinition : (Scope, ParametersHolder) -> CalcVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CalcVm {
        return CalcVm(scope.get())
    }
}
