/*
 * Shows a consent screen with two buttons: signing in switches the activity-scoped MainVm to its
 * MAIN state and then records false through setSignInConsent, while signing out hands off to
 * MainVm.logout.
 */
package com.rentetec.ygodeck.view

import android.content.SharedPreferences
import android.os.Bundle
import android.view.View

import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.databinding.SigninConsentBinding
import com.rentetec.ygodeck.ext.android.setSignInConsent
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.view.base.BaseBindingFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignInConsentFragment : BaseBindingFragment<SigninConsentBinding>(SigninConsentBinding::inflate) {
    private val net: NetService by inject()
    /**
     * Obtained with sharedViewModel, so this is the host activity's MainVm instance, and the state
     * change is visible to everything else that observes it.
     */
    private val vmMain: MainVm by sharedViewModel()
    private val prefs: SharedPreferences by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fbind.signIn.setOnClickListener {
            vmMain.state.value = MainVm.State.MAIN
            prefs.setSignInConsent(false)
        }
        fbind.signOut.setOnClickListener { vmMain.logout() }
    }
}
