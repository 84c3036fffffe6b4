/*
 * Koin factory that builds a SummaryVm with two dependencies resolved from the scope by type;
 * passed parameters are ignored.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.SummaryVm

internal object SummaryVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.SummaryVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.SummaryVm {
        return SummaryVm(p1.get(), p1.get())
    }
}
