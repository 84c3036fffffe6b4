/*
 * Koin factory that builds a CardListVm from three scope-resolved dependencies plus two values
 * supplied by the caller.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.CardListVm

internal object CardListVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.CardListVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.CardListVm {
        return CardListVm(p1.get(), p1.get(), p1.get(),
            p2.elementAt(0, Int::class), p2.elementAt(1, Any::class))
    }
}
