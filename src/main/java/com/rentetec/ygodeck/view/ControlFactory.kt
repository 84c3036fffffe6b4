/*
 * Koin factory that returns a new Control on every call; it needs no dependencies, so the scope
 * and parameters go unused.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.Control

internal object ControlFactory : ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.Control) {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): Control {
        return Control()
    }
}
