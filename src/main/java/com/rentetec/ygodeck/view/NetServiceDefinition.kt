/*
 * Constructs a NetService for Koin. It is the widest dependency list here: six constructor
 * arguments, each resolved from the scope by declared type.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.service.NetService

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object NetServiceDefinition : (Scope, ParametersHolder) -> NetService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetService {
        // Argument order follows the constructor. Each get() infers its target from the parameter
        // position, so reordering constructor parameters needs no change here.
        return NetService(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
