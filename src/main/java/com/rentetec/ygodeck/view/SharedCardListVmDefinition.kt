package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.SharedCardListVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike the other definitions here, this one needs a caller-supplied Int at request time.
 */
object SharedCardListVmDefinition : (Scope, ParametersHolder) -> SharedCardListVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedCardListVm {
        // The first definition parameter is passed in by the caller when the view model is requested
        val (type: Int) = parameters
        // The three get() calls resolve each constructor argument from the scope by its declared
        // type.
        return SharedCardListVm(scope.get(), scope.get(), scope.get(), type)
    }
}
