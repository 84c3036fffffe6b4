/*
 * Koin factory that builds a DashVm, resolving all three constructor arguments from the scope by
 * type; parameters are unused.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.DashVm

internal object DashVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.DashVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.DashVm {
        return DashVm(p1.get(), p1.get(), p1.get())
    }
}
