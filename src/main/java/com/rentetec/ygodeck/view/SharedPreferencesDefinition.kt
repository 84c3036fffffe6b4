/*
 * Supplies the default SharedPreferences through Koin. A Context resolved from the scope is passed
 * to PreferenceManager, which opens that context's default preference file.
 */
package com.rentetec.ygodeck.view

import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SharedPreferencesDefinition : (Scope, ParametersHolder) -> SharedPreferences {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(scope.get())
    }
}
