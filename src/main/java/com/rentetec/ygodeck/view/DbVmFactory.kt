/*
 * Builds a DbVm for Koin by resolving its three constructor dependencies from the scope; caller
 * parameters are ignored.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.DbVm

internal object DbVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.DbVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.DbVm {
        return DbVm(p1.get(), p1.get(), p1.get())
    }
}
