/*
 * Runs the app's single-activity shell: a toolbar, a navigation drawer and a fragment container
 * whose content follows the state and session LiveData of MainVm. Drawer picks go through
 * selectNav, which builds a section fragment and either shows the dashboard as the base screen or
 * stacks the section under a back-stack entry named "root". replaceFragment pushes detail screens
 * on top of that. Fullscreen mode is shared through Control.fullscreen and applied in
 * fullscreen(), which hides the banner and detail pane and locks the drawer. Incoming intent data
 * goes first to the Supabase deep-link handler and otherwise into the ydk import path: download or
 * read, import into the database, sync, then open the deck.
 */
package com.rentetec.ygodeck.view

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.lifecycle.lifecycleScope
import com.facebook.drawee.backends.pipeline.Fresco
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.Control
import com.rentetec.ygodeck.arch.MainVm
import com.rentetec.ygodeck.arch.MainVm.State.GAME
import com.rentetec.ygodeck.arch.MainVm.State.MAIN
import com.rentetec.ygodeck.arch.MainVm.State.UPDATER
import com.rentetec.ygodeck.databinding.ActivityMainBinding
import com.rentetec.ygodeck.databinding.ViewDrawerHeaderBinding
import com.rentetec.ygodeck.ext.android.dialog
import com.rentetec.ygodeck.ext.android.dialogNegative
import com.rentetec.ygodeck.ext.android.dialogPositive
import com.rentetec.ygodeck.ext.android.getFileName
import com.rentetec.ygodeck.ext.android.visible
import com.rentetec.ygodeck.ext.android.withArgs
import com.rentetec.ygodeck.game.GameFragment
import com.rentetec.ygodeck.model.Ydk
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.AdService
import com.rentetec.ygodeck.service.Analytic
import com.rentetec.ygodeck.service.BillingService
import com.rentetec.ygodeck.service.NetService
import com.rentetec.ygodeck.service.NetWorker
import com.rentetec.ygodeck.service.SupabaseService
import com.rentetec.ygodeck.util.AppRate
import com.rentetec.ygodeck.view.base.BaseActivity
import com.rentetec.ygodeck.view.dash.DashFragment
import io.github.jan.supabase.gotrue.user.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class MainActivity : BaseActivity() {
    companion object {
        /**
         * Request codes given to startActivityForResult and matched in onActivityResult; they must
         * stay distinct so an import result is not taken for a database export.
         */
        const val REQUEST_IMPORT_YDK = 5
        const val REQUEST_COPY_DB = 10
    }
    
    /**
     * Set in onCreate before any observer or menu callback can read it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bind: ActivityMainBinding
    lateinit var drawer: ActionBarDrawerToggle
    lateinit var drawerHeader: ViewDrawerHeaderBinding
    val ads: AdService by inject()
    val supa: SupabaseService by inject()
    val net: NetService by inject()
    val db: DbAdapter by inject()
    val prefs: SharedPreferences by inject()
    val control: Control by inject()
    val analytic: Analytic by inject()
    private val vmMain: MainVm by stateViewModel()
    private val billing: BillingService by inject()
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme has to be set before super.onCreate so the views inflated below pick it up.
        setTheme(R.style.YgoAppTheme)
        super.onCreate(savedInstanceState)
        bind = ActivityMainBinding.inflate(layoutInflater)
        setContentView(bind.root)
        
        setSupportActionBar(bind.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        
        // Ties the toolbar home button to the drawer; syncState draws the indicator to match the
        // drawer's current open or closed state.
        drawer = ActionBarDrawerToggle(this, bind.drawer, R.string.navi_drawer_open, R.string.navi_drawer_close).apply {
            syncState()
        }
        bind.drawer.addDrawerListener(drawer)
        bind.navi.setNavigationItemSelectedListener { selectNav(it) }
        // Only header index 0 is bound. The sign-in button starts Google login in the view model,
        // and the result comes back through the session observer, onSignedIn.
        drawerHeader = ViewDrawerHeaderBinding.bind(bind.navi.getHeaderView(0)).apply {
            signIn.setOnClickListener {
                vmMain.loginGoogle()
            }
        }
        
        // The progress bar stays visible whenever the loading value is non-empty.
        control.loading.observe(this) {
            bind.progress.visible(it.isNotEmpty())
        }
        control.fullscreen.observe(this) {
            fullscreen(it)
        }
        
        vmMain.apply {
            state.observe(this@MainActivity, ::onState)
            session.observe(this@MainActivity, ::onSignedIn)
        }
        
        supportFragmentManager.addOnBackStackChangedListener(::onBackStackChanged)
        
        // Registered as lifecycle observers so these services follow the activity's lifecycle
        // events.
        lifecycle.apply {
            addObserver(billing)
            addObserver(ads)
            addObserver(net)
        }
        // Only on first creation; after a recreation the intent was already handled, so a deep
        // link or import is not processed twice.
        if (savedInstanceState == null) checkIntent()
    }
    
    /**
     * UPDATER shows the updater with no back-stack entry, hides the banner and goes fullscreen.
     * MAIN undoes that and opens the dashboard only if nothing is stacked, so an existing section
     * is kept. GAME only switches to fullscreen.
     */
    private fun onState(state: MainVm.State) {
        when (state) {
            UPDATER -> {
                replaceFragment(UpdaterFragment(), false)
                ads.showBanner(false)
                control.fullscreen.value = true
            }
            MAIN -> {
                control.fullscreen.value = false
                ads.showBanner()
                AppRate.init(this, 5, 10)
                if (supportFragmentManager.backStackEntryCount == 0) selectNav(R.id.dash)
            }
            GAME -> control.fullscreen.value = true
            else -> {}
        }
    }
    
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // checkIntent reads the activity's intent property, so the new intent must be stored
        // first.
        setIntent(intent)
        checkIntent()
    }
    
    /**
     * Supabase gets the first chance at the URI; anything it does not handle is treated as a ydk
     * import. Returns the URI, or null when the intent has no data.
     */
    private fun checkIntent(): Uri? {
        intent.data?.let {
            if (!supa.handleDeepLink(intent)) checkImportYdk(it)
            return it
        }
        return null
    }
    
    private fun onSignedIn(session: UserSession?) {
        // A null session leaves the header as it is.
        session ?: return
        val data = session.user?.userMetadata
        drawerHeader.flow.visible()
        drawerHeader.signIn.visible(false)
        drawerHeader.email.text = session.user?.email ?: "?"
        // The name tries the "full_name" metadata key, then "name"; the picture tries "picture",
        // then "avatar_url". Either can end up null.
        drawerHeader.name.text = data?.get("full_name")?.jsonPrimitive?.contentOrNull ?: data?.get("name")?.jsonPrimitive?.contentOrNull
        drawerHeader.picture.setImageURI(data?.get("picture")?.jsonPrimitive?.contentOrNull ?: data?.get("avatar_url")?.jsonPrimitive?.contentOrNull)
    }
    
    override fun onResume() {
        super.onResume()
        // Calls the base implementation directly because the override below returns early while
        // the drawer is still locked, so it would skip re-applying fullscreen after resume.
        if (control.fullscreen.value == true) super.fullscreen(true)
        // When force is true, the dialog cannot be cancelled and has no "later" button. The only
        // way out opens the store listing and finishes the activity.
        net.checkVersion(applicationContext) { force ->
            dialog {
                setTitle(R.string.notif_app_update_title)
                setCancelable(!force)
                dialogPositive(R.string.notif_app_update_ok) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    finish()
                }
                if (force) setMessage(R.string.notif_app_update_msg_force) else {
                    setMessage(R.string.notif_app_update_msg)
                    dialogNegative(R.string.notif_app_update_later)
                }
            }
        }
    }
    
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }
    
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toggle handles home only while it acts as the drawer indicator; when
                // onBackStackChanged has disabled the indicator, home falls through to back
                // navigation.
                if (!drawer.onOptionsItemSelected(item)) onBackPressed()
            }
            R.id.action_import -> showImportIntent()
            R.id.action_sync -> vmMain.sync()
            R.id.def_coll -> DefCollPickerDialog().show(supportFragmentManager, "defcoll")
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }
    
    override fun onActivityResult(req: Int, res: Int, data: Intent?) {
        if (res != Activity.RESULT_OK) return
        when (req) {
            // The result intent and its URI are assumed present; a missing one throws
            // NullPointerException here.
            REQUEST_IMPORT_YDK -> checkImportYdk(data!!.data!!)
            REQUEST_COPY_DB -> db.copyDbToSdcard("ygo_my.db", data!!.data!!)
            else -> super.onActivityResult(req, res, data)
        }
    }
    
    override fun onBackPressed() {
        if (bind.drawer.isDrawerOpen(Gravity.LEFT)) bind.drawer.closeDrawers() else back()
    }
    
    /**
     * The interstitial is tried only when leaving a stacked screen in MAIN state, before the pop.
     * If the pop leaves no entries and an empty container, the dashboard is opened so the screen
     * is never blank. Returns the manager for chaining.
     */
    fun back(showAds: Boolean = true): FragmentManager {
        val fm = supportFragmentManager
        if (showAds && fm.backStackEntryCount > 0 && vmMain.state.value == MAIN) ads.tryShowInters("backPressed")
        onBackPressedDispatcher.onBackPressed()
        if (fm.backStackEntryCount == 0 && fm.findFragmentById(R.id.container) == null) selectNav(R.id.dash)
        return fm
    }
    
    override fun onLowMemory() {
        // Fresco's in-memory image caches are dropped on low memory and on every trim level,
        // whatever the level.
        Fresco.getImagePipeline().clearMemoryCaches()
        super.onLowMemory()
    }
    
    override fun onTrimMemory(level: Int) {
        Fresco.getImagePipeline().clearMemoryCaches()
        super.onTrimMemory(level)
    }
    
    fun appBarExpand(expand: Boolean) = bind.appbar.setExpanded(expand, true)
    
    fun selectNav(itemId: Int): Boolean = selectNav(bind.navi.menu.findItem(itemId))
    
    /**
     * Returns whether the item should show as checked. Items that only act (calc, share, restore
     * purchase), and shared without a session, build no fragment and return false. Example with
     * deck picked while a section is stacked: both selections are cleared, everything up to and
     * including "root" is popped, and the deck list is pushed as a new "root" entry, so back
     * returns to the dashboard.
     */
    private fun selectNav(item: MenuItem): Boolean {
        val itemId = item.itemId
        appBarExpand(true)
        bind.drawer.closeDrawers()
        analytic.navigation(itemId)
        ads.createInters()
        
        // Handle menu actions
        when (itemId) {
            R.id.calc -> showCalc()
            R.id.share -> showShareIntent()
            R.id.shared -> if (vmMain.session.value == null) showMustLoginToast()
            R.id.restorePurchase -> billing.restorePurchase(::onRestorePurchase)
        }
        
        // The suppression covers the bare boolean passed to GameFragment.create.
        @Suppress("BooleanLiteralArgument") val fragment = when (itemId) {
            R.id.dash -> DashFragment()
            R.id.coll -> CollListFragment()
            R.id.deck -> DeckListFragment()
            R.id.card -> CardDbFragment()
            R.id.game -> GameFragment.create(false)
            R.id.shared -> if (vmMain.session.value != null) SharedFragment() else null
            R.id.premium -> SupportUsFragment()
            R.id.setting -> SettingFragment()
            else -> null
        } ?: return false
        // Picking the dashboard, game or settings never triggers the interstitial.
        if (itemId != R.id.dash && itemId != R.id.game && itemId != R.id.setting) ads.tryShowInters("sectionChanged")
        val checked = itemId != R.id.setting
        if (checked) bind.navi.setCheckedItem(itemId)
        val fm = supportFragmentManager

        // Any exception while building or committing the transaction is discarded, and the method
        // still returns checked.
        runCatching {
            fragment.withArgs {
                putCharSequence("title", item.title)
            }
            // With an empty stack, the dashboard replaces the container as the base screen, tagged
            // "root" and not stacked. Otherwise, popping the "root" entry inclusively reveals the
            // dashboard underneath.
            if (itemId == R.id.dash && fm.backStackEntryCount == 0) {
                fm.beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter_pop, R.anim.exit_pop)
                    .replace(R.id.container, fragment, "root")
                    .commit()
            } else if (itemId == R.id.dash) {
                fm.popBackStack("root", POP_BACK_STACK_INCLUSIVE)
            } else {
                vmMain.selectDeck(null)
                vmMain.selectColl(null)
                // Settings is unchecked, so it is pushed on top of the current section without
                // popping, and back returns to that section.
                if (checked) fm.popBackStack("root", POP_BACK_STACK_INCLUSIVE)
                fm.beginTransaction()
                    .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter_pop, R.anim.exit_pop)
                    .addToBackStack("root")
                    .replace(R.id.container, fragment)
                    .commit()
            }
        }
        return checked
    }
    private fun showCalc() = startActivity(Intent(this, CalcActivity::class.java))
    
    private fun showShareIntent() {
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message))
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share_title)))
    }
    
    private fun showMustLoginToast() = Toast.makeText(this, R.string.error_must_login, Toast.LENGTH_SHORT).show()
    
    private fun onBackStackChanged() {
        // At the base screen the drawer indicator is shown and the dashboard is checked; deeper
        // screens turn the home button into back.
        val isRoot = supportFragmentManager.backStackEntryCount <= 0
        drawer.isDrawerIndicatorEnabled = isRoot
        if (isRoot) bind.navi.setCheckedItem(R.id.dash)
        appBarExpand(true)
        ads.createInters()
        // The second pane is cleared on every back-stack change so it never shows detail from
        // another screen.
        removeDetail()
    }
    
    /**
     * Launched on Main so the toasts run on the UI thread whatever thread the billing callback
     * uses; a null result means the restore failed.
     */
    private fun onRestorePurchase(res: Boolean?) = lifecycleScope.launch(Dispatchers.Main) {
        when (res) {
            true -> Toast.makeText(applicationContext, R.string.purchase_restore_success, Toast.LENGTH_SHORT).show()
            false -> Toast.makeText(applicationContext, R.string.purchase_restore_empty, Toast.LENGTH_SHORT).show()
            else -> Toast.makeText(applicationContext, R.string.purchase_failed, Toast.LENGTH_SHORT).show()
        }
    }
    
    private fun showImportIntent() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
            .setType("text/*")
            .addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(intent, getString(R.string.action_import)), REQUEST_IMPORT_YDK)
    }
    
    /**
     * The user picks a target for a file named "ygo.db"; onActivityResult then copies "ygo_my.db"
     * to the returned URI.
     */
    private fun showDbCopyIntent() {
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
            .setType("application/vnd.sqlite3")
            .addCategory(Intent.CATEGORY_OPENABLE)
            .putExtra(Intent.EXTRA_TITLE, "ygo.db")
        startActivityForResult(intent, REQUEST_COPY_DB)
    }
    
    /**
     * Any scheme starting with "http" (so http and https) is downloaded first; a download failure
     * shows a toast and skips the import. Other URIs, such as content URIs, are read directly in
     * processYdk.
     */
    private fun checkImportYdk(uri: Uri) = lifecycleScope.launch {
        if (uri.scheme != null && uri.scheme!!.startsWith("http")) runCatching {
            net.downloadYdk(uri.toString())
        }.onSuccess {
            processYdk(uri, it)
        }.onFailure {
            Toast.makeText(this@MainActivity, "Can't download ydk file", Toast.LENGTH_SHORT).show()
        }
        else processYdk(uri)
    }
    
    private suspend fun processYdk(uri: Uri, content: String? = null) {
        try {
            // Downloaded text takes priority; otherwise the stream comes from the content
            // resolver, and a null stream throws into the catch below.
            val reader = content?.reader() ?: contentResolver.openInputStream(uri)!!.reader()
            // If no file name is found, the deck is called "[Untitled]".
            val name = getFileName(uri, ".ydk") ?: "[Untitled]"
            val ydk = Ydk(name).apply { read(reader) }
            val deck = db.importYdk(ydk)
            NetWorker.sync(this@MainActivity)
            // selectNav resets the stack to the deck list. The imported deck is then selected and
            // its screen pushed on top; the Boolean receiver of run is ignored.
            selectNav(R.id.deck).run {
                vmMain.selectDeck(deck)
                replaceFragment(DeckFragment.create(name))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this@MainActivity, R.string.error_default, Toast.LENGTH_SHORT).show()
        }
    }
    
    override fun fullscreen(full: Boolean) {
        // The drawer lock mode acts as the stored fullscreen flag, so repeated calls with the same
        // value do nothing.
        if (full == isFullscreen()) return
        super.fullscreen(full)
        // detail2 exists only in the two-pane layout, hence the null-safe call.
        bind.detail2?.visible(!full)
        ads.showBanner(!full)
        bind.appbar.setExpanded(!full, false)
        bind.drawer.setDrawerLockMode(if (full) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
    }
    
    private fun isFullscreen(): Boolean = bind.drawer.getDrawerLockMode(Gravity.LEFT) == DrawerLayout.LOCK_MODE_LOCKED_CLOSED
    
    fun isTwoPanes(): Boolean = bind.detail2 != null
    
    fun replaceFragment(f: Fragment, backStack: Boolean = true) {
        val tx = supportFragmentManager.beginTransaction()
        // Without backStack there is no animation and no back entry, so the new fragment cannot be
        // backed out of, as the updater needs.
        if (backStack) tx.setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.enter_pop, R.anim.exit_pop).addToBackStack(null)
        tx.replace(R.id.container, f).commit()
    }
    
    fun removeDetail() {
        // Single-pane layouts have no detail container, so nothing is removed.
        if (isTwoPanes()) supportFragmentManager.run {
            findFragmentById(R.id.detail2)?.let {
                beginTransaction().remove(it).commit()
            }
        }
    }
}
