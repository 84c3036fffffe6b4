/*
 * Drives the launcher screen from UpdaterVm's state. It links the updater view model to the
 * activity-scoped MainVm and to DbVm, and sends the sign-in, skip and language choices to the view
 * models. It then shows the page, state and progress streams on a view flipper, a status line and
 * a progress bar.
 */
package com.rentetec.ygodeck.view

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.DbVm
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.arch.UpdaterVm
import com.rentetec.ygodeck.databinding.LauncherBinding
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.view.base.BaseBindingFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class UpdaterFragment : BaseBindingFragment<LauncherBinding>(LauncherBinding::inflate) {
    private val net: NetService by inject()
    private val vmDb: DbVm by viewModel()
    private val vmUpdater: UpdaterVm by viewModel()
    private val vmMain: MainVm by sharedViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Gives the updater the shared MainVm and this fragment's DbVm before any observer below
        // is attached.
        vmUpdater.init(vmMain, vmDb)

        fbind.login.signIn.setOnClickListener { vmMain.loginGoogle() }

        fbind.login.signIn.setOnClickListener { vmMain.loginGoogle() }
        fbind.login.skipLogin.setOnClickListener { vmUpdater.skipLogin() }

        // Passes the spinner's selected index rather than a language value, so the updater's
        // handling depends on the spinner's item order.
        fbind.lang.ok.setOnClickListener { vmUpdater.setLanguage(fbind.lang.language.selectedItemPosition) }

        fbind.login.privacy.movementMethod = LinkMovementMethod.getInstance()

        // The page value is used as the flipper's child index.
        vmUpdater.page.observe(lo) {
            fbind.flipper.displayedChild = it
        }

        // Only ONLINE passes true, so the progress views are shown for the database update alone;
        // CLOSE finishes the hosting activity.
        vmUpdater.state.observe(lo) {
            when (it) {
                UpdaterVm.State.ACCOUNT -> setStatus(R.string.splash_status_check_account)
                UpdaterVm.State.ONLINE -> setStatus(R.string.splash_status_update_db, true)
                UpdaterVm.State.LOCAL -> setStatus(R.string.splash_status_please_wait)
                UpdaterVm.State.FINISH -> setStatus(R.string.splash_status_please_wait)
                UpdaterVm.State.CLOSE -> activity?.finish()

                else -> {
                }
            }
        }

        vmUpdater.progress.observe(lo) { p ->
            if (p == null) return@observe

            fbind.loading.progress.isIndeterminate = p.isIndeterminate
            fbind.loading.progress.progress = p.current
            // The label text comes from the progress object's toString.
            fbind.loading.progress2.text = p.toString()

        }
    }
    /**
     * Passes View.INVISIBLE as the hidden state, so the progress views keep their layout space
     * when progress is false.
     */
    private fun setStatus(@StringRes statusId: Int, progress: Boolean = false) {
        fbind.loading.status.setText(statusId)
        fbind.loading.progress.visible(progress, View.INVISIBLE)
        fbind.loading.progress2.visible(progress, View.INVISIBLE)
    }
}
