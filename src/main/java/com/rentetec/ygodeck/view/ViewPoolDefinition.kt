/*
 * Each invocation returns a fresh ViewPool. It reads nothing from the Koin scope or from the
 * supplied parameters.
 */
package com.rentetec.ygodeck.view

import androidx.recyclerview.widget.ViewPool

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewPoolDefinition : (Scope, ParametersHolder) -> ViewPool {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewPool {
        return ViewPool()
    }
}
