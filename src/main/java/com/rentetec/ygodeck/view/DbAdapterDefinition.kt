/*
 * Constructs a DbAdapter for Koin. Its three arguments are each resolved from the scope according
 * to the constructor's declared parameter types.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.repo.DbAdapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DbAdapterDefinition : (Scope, ParametersHolder) -> DbAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DbAdapter {
        return DbAdapter(scope.get(), scope.get(), scope.get())
    }
}
