/*
 * Builds a DeckVm for Koin from two dependencies resolved from the scope by type; passed
 * parameters are not read.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.DeckVm

internal object DeckVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.DeckVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.DeckVm {
        return DeckVm(p1.get(), p1.get())
    }
}
