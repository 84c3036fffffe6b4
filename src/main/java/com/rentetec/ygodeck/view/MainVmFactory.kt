/*
 * Koin factory that builds a MainVm from seven dependencies, each resolved from the scope by its
 * constructor parameter type; parameters go unused.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.MainVm

internal object MainVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.MainVm) {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder,
    ): MainVm {
        return MainVm(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
