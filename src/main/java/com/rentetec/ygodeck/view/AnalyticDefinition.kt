/*
 * Builds an Analytic for Koin. Its one constructor argument is resolved from the scope by the
 * expected type, and parameters go unused.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.service.Analytic

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AnalyticDefinition : (Scope, ParametersHolder) -> Analytic {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Analytic {
        return Analytic(scope.get())
    }
}
