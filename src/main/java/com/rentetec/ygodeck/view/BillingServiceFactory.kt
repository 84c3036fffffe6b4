/*
 * Koin factory that builds a BillingService, resolving both constructor arguments from the scope
 * by their inferred types and ignoring passed parameters.
 */
package com.rentetec.ygodeck.view

import com.rentetec.ygodeck.service.BillingService

internal object BillingServiceFactory: ((org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> com.rentetec.ygodeck.service.BillingService) {
    override fun invoke(p1: org.koin.core.scope.Scope, p2: org.koin.core.parameter.ParametersHolder): com.rentetec.ygodeck.service.BillingService {
        return BillingService(p1.get(), p1.get())
    }
}
