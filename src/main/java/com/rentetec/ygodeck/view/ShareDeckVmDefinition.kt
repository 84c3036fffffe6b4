/*
 * Builds a ShareDeckVm for Koin. Four constructor arguments are each resolved from the scope by
 * declared type, and the supplied parameters are not read.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.arch.ShareDeckVm

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareDeckVmDefinition : (Scope, ParametersHolder) -> ShareDeckVm {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ShareDeckVm {
        return ShareDeckVm(scope.get(), scope.get(), scope.get(), scope.get())
    }
}
