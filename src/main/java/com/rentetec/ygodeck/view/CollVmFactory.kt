/*
 * Koin factory that builds a CollVm with two dependencies looked up from the scope by type,
 * ignoring passed parameters.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.CollVm

internal object CollVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.CollVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.CollVm {
        return CollVm(p1.get(), p1.get())
    }
}
