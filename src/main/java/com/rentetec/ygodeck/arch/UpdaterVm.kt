/*
 * Runs the launcher's startup as a state machine. The steps are choosing a language, updating the
 * database online, checking the local database, checking the account, and then handing control to
 * the main screen. `init` stores the `MainVm` and `DbVm` and picks the first state, so it must run
 * before any other step. `setState` publishes each state, maps it to a page index and starts that
 * state's action, and each action calls `setState` again to move forward. While the online update
 * runs, `DbVm`'s progress is forwarded into this model's `progress`.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.getSkipSignIn
import com.rentetec.ygodeck.ext.android.setLang
import com.rentetec.ygodeck.ext.android.setSkipSignIn
import com.rentetec.ygodeck.model.Progress
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.Analytic
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.SupabaseService
import io.github.jan.supabase.gotrue.SessionStatus
import java.util.Locale

class UpdaterVm(
    val context: Context,
    val prefs: SharedPreferences,
    val db: DbAdapter,
    val net: NetService,
    val supa: SupabaseService,
    val analytic: Analytic,
) : BaseVm(context) {

    companion object {
        val LOG = "db-update"
    }

    /**
     * LANG, LOGIN and CLOSE start no action of their own in `setState`. LANG moves on only through
     * `setLanguage`, and LOGIN through `skipLogin` or a later auth status.
     */
    enum class State { LANG, ONLINE, LOCAL, ACCOUNT, LOGIN, FINISH, CLOSE }

    val state = MediatorLiveData<State>()
    val page = MutableLiveData(0)
    val progress = MediatorLiveData<Progress>()

    var vmMain : MainVm? = null
    var vmDb: DbVm? = null

    fun init(main: MainVm, dbVm: DbVm) {

        this.vmMain = main
        this.vmDb = dbVm

        // A stored language skips the language page and goes straight to the online check.
        val state = if (prefs.contains("pref_lang")) State.ONLINE else State.LANG
        setState(state)
    }

    private fun setState(state: State) {

        this.state.value = state
        when (state) {
            // LOGIN shows page 2, LANG shows page 1 and every other state shows page 0.
            State.LOGIN -> page.value = 2
            State.LANG -> page.value = 1
            else -> page.value = 0
        }

        when(state) {
            State.ONLINE -> checkOnlineDb()
            State.LOCAL -> checkLocalDb()
            State.ACCOUNT -> listenAuth()
            State.FINISH -> finish()
            else -> { /* do nothing */ }
        }
    }

    private fun checkOnlineDb() = launch {

        if  (!db.needUpdate()) {
            setState(State.LOCAL)
            return@launch
        }
        Log.d(LOG, "checkOnlineDb - need update")

        try {

            // refresh config
            net.refreshConfig()
            // The update starts only after `checkDb`'s job has finished. A null `vmDb` skips both
            // calls, and the `!!` below then throws into the catch.
            vmDb?.checkDb()?.join()
            vmDb?.updateDb(false)

            vmDb!!.progress.let { dbProgress ->
                this@UpdaterVm.progress.addSource(dbProgress) { this@UpdaterVm.progress.value = it }
                // A successful progress value moves to LOCAL, which runs `needUpdate` again before
                // going on.
                this@UpdaterVm.state.addSource(dbProgress) {
                    if (it.isSuccess) {
                        setState(State.LOCAL)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any failure while refreshing or updating still falls through to LOCAL, which closes
            // the launcher if the database is still outdated.
            setState(State.LOCAL)
        }
    }

    private fun checkLocalDb() = launch {

        if (db.needUpdate()) {
            Log.d(LOG, "checkLocalDb - need update")
            Toast.makeText(context, R.string.db_obsolate, Toast.LENGTH_LONG).show()
            // An outdated database ends the flow, and the toast tells the user why.
            setState(State.CLOSE)
        } else {
            db.cleanUp()
            setState(State.ACCOUNT)
        }
    }

    fun skipLogin() {
        prefs.setSkipSignIn(true)
        analytic.apply {
            selectContent("launcher", "skip_login")
        }
        setState(State.FINISH)
    }

    private fun finish() {
        Log.d(LOG, "finish")
        vmMain?.state?.value = MainVm.State.MAIN
    }

    private fun setLanguage(lang: String) {
        prefs.setLang(lang)
        // The db is open with no language attached yet; it attaches the chosen one when it opens again.
        db.dbLang = if (lang == "en") null else lang
        db.close()

        val loc = Locale(lang)
        Locale.setDefault(loc)

        val config = Configuration()
        config.locale = loc

        val res = context.resources
        res.updateConfiguration(config, res.displayMetrics)

        // analytic
        analytic.apply {
            selectContent("lang", lang)
            selectContent("lang_launcher", lang)
        }

        setState(State.ONLINE)
    }

    fun setLanguage(pos: Int) {
        // `pos` indexes `R.array.lang_value`, so a position outside that array throws.
        val lang = context.resources.getStringArray(R.array.lang_value)[pos]
        setLanguage(lang)
    }

    private fun listenAuth() {

        val session = vmMain?.session?.value
        // An existing session or an earlier skip finishes at once, without collecting auth
        // statuses.
        if (session != null || prefs.getSkipSignIn()) {
            setState(State.FINISH)
            return
        }

        launch {
            supa.auth.sessionStatus.collect { status ->
                when (status) {
                    is SessionStatus.Authenticated -> {
                        setState(State.FINISH)
                    }
                    SessionStatus.NetworkError -> {
                        setState(State.LOGIN)
                    }
                    // This matches only a status equal to `NotAuthenticated(false)`. Other
                    // statuses fall to the empty branch while collection keeps running.
                    SessionStatus.NotAuthenticated(false) -> {
                        setState(State.LOGIN)
                    }
                    else -> { }
                }
            }
        }
    }
}
