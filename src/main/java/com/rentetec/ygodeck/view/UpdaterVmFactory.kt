/*
 * Koin factory that builds an UpdaterVm, resolving all six constructor arguments from the scope by
 * their types; the caller's parameters are unused.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.UpdaterVm

internal object UpdaterVmFactory : ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.UpdaterVm) {
    override fun invoke(
        p1: org.koin.core.scope.Scope,
        p2: org.koin.core.parameter.ParametersHolder
    ): UpdaterVm {
        return UpdaterVm(p1.get(), p1.get(), p1.get(), p1.get(), p1.get(), p1.get())
    }
}
