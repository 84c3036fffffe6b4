/*
 * Creates a CardDetailVm for Koin. Each of its two arguments is looked up in the scope by the
 * constructor's declared parameter type.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.CardDetailVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardDetailVmDefinition : (Scope, ParametersHolder) -> CardDetailVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardDetailVm {
        return CardDetailVm(scope.get(), scope.get())
    }
}
