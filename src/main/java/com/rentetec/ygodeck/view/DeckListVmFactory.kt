/*
 * Koin factory for DeckListVm that fills both constructor arguments with scope lookups by expected
 * type, ignoring passed parameters.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.DeckListVm

internal object DeckListVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.DeckListVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.DeckListVm {
        return DeckListVm(p1.get(), p1.get())
    }
}
