/*
 * Koin factory that builds a SettingVm, filling both constructor arguments with scope lookups by
 * type and ignoring passed parameters.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.SettingVm

internal object SettingVmFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.arch.SettingVm) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.arch.SettingVm {
        return SettingVm(p1.get(), p1.get())
    }
}
