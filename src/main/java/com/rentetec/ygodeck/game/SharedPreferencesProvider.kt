/*
 * Each call looks up SharedPreferences in the Koin scope of the given Android component, using the
 * stored qualifier and optional parameter supplier.
 */
package com.rentetec.ygodeck.game

import android.content.ComponentCallbacks
import android.content.SharedPreferences

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is needed because getKoinScope is marked as internal Koin API.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class SharedPreferencesProvider(private val callbacks: ComponentCallbacks,
                                private val qualifier: Qualifier?,
                                private val parameters: (() -> ParametersHolder)?) :
    Function0<SharedPreferences> {

    override fun invoke(): SharedPreferences =
        callbacks.getKoinScope().get(SharedPreferences::class, qualifier, parameters)
}
