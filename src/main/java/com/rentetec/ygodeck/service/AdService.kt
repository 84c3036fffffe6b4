/*
 * Holds the ad policy that concrete ad providers share. It follows an activity's lifecycle to keep
 * the current activity, and on each resume it shows a banner and preloads native ads; on stop or
 * destroy it drops the activity. Interstitial pacing combines a counter kept in preferences with
 * elapsed-time checks, and their limits come from Firebase Remote Config at construction.
 * Subclasses supply the consent, banner, interstitial and native calls and may release resources
 * in cleanUp. Premium users skip the resume work, and canShowAd returns false for them.
 */
package com.rentetec.ygodeck.service

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.rentetec.ygodeck.ext.android.getAdIntersCount
import com.rentetec.ygodeck.ext.android.getUnlock
import com.rentetec.ygodeck.ext.android.setAdIntersCount

abstract class AdService(
    val context: Context,
    val prefs: SharedPreferences
) : DefaultLifecycleObserver {

    protected val LOG_TAG = "AdService"

    /**
     * Process-wide settings shared by every instance; loadConfig overwrites these defaults
     * whenever an instance is constructed.
     */
    object IntersConfig {
        var count: Int = 5
        var start: Long = 20_000
        var interval: Long = 60_000
    }

    companion object {
        const val FORMAT_BANNER = 3
        const val FORMAT_INTERS = 128
        const val FORMAT_NATIVE = 512

        const val PLACEMENT_DEFAULT = "default"
        const val PLACEMENT_BACKPRESS = "backPressed"
        const val PLACEMENT_END_GAME = "endGame"
        const val PLACEMENT_DASHBOARD = "dashboard"
        const val PLACEMENT_CARD_DETAIL = "cardInfo"
        const val PLACEMENT_SECTION_CHANGED = "sectionChanged"

        const val LOAD_INTERVAL = 10_000L

        val TEST_DEV_IDS = listOf(
            "86fca75397ec4874952c2097ced73c1d",
            "9EB849643E366CA812425AA6ADA337A5",
            "8143305A860004929987422ABC556517",
        )
    }

    var lastInters: Long = 0L
    var startTime: Long = System.currentTimeMillis()

    /**
     * Maps a placement name to a bitmask of allowed formats, tested against the FORMAT_ constants
     * in canShowAd.
     */
    var placements: Map<String, Int> = mapOf()

    val isPremium: Boolean get() = prefs.getUnlock()

    protected var _act: Activity? = null
    /**
     * Throws if read while no activity is attached, as after onStop or onDestroy.
     */
    val act: Activity get() = _act!!

    init {
        loadConfig()
    }

    override fun onCreate(owner: LifecycleOwner) {
        _act = owner as AppCompatActivity
    }

    override fun onStart(owner: LifecycleOwner) {
        _act = owner as AppCompatActivity
        val isPremium = isPremium
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d(LOG_TAG, "onResume $owner")
        _act = owner as AppCompatActivity
        if (isPremium)
            return
        showBanner()
        createNative()
    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {
        _act = null
        cleanUp()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        _act = null
        cleanUp()
    }

    protected open fun cleanUp() {

    }

    abstract fun checkConsent(force: Boolean = false)

    abstract fun showBanner(show: Boolean = true)

    abstract fun showInters(placement: String = PLACEMENT_DEFAULT)

    abstract fun createInters()

    abstract fun createNative()

    abstract fun showNative(parent: ViewGroup, placement: String = PLACEMENT_DEFAULT)

    open fun userId(id: String) {

    }

    fun canShowAd(adFormat: Int, placement: String): Boolean {
        if (isPremium)
            return false

        // Falls back to the default placement, then to 4095, whose twelve low bits are all set, so
        // an unmapped placement allows every format; with placements["endGame"] = 3, FORMAT_INTERS
        // gives 128 and 3 = 0, so false.
        val format = placements[placement] ?: placements[PLACEMENT_DEFAULT] ?: 4095
        return adFormat and format != 0
    }

    /**
     * Every call counts; once the stored count reaches IntersConfig.count, the first ad needs
     * start ms since construction and later ones need interval ms since the last ad. With count 5
     * and start 20000, a fifth call 25 s in shows the ad and resets the count; a failed time check
     * keeps the count, so the next call retests time.
     */
    fun tryShowInters(placement: String = PLACEMENT_DEFAULT) {
        fun incrementCount() = prefs.setAdIntersCount(prefs.getAdIntersCount()+1)

        incrementCount()

        if (prefs.getAdIntersCount() < IntersConfig.count)
            return

        val now = System.currentTimeMillis()

        val shouldShowAfterCount = (lastInters == 0L && now - startTime > IntersConfig.start)
        val shouldShowAfterInterval = lastInters > 0L && now - lastInters > IntersConfig.interval
        if (shouldShowAfterCount || shouldShowAfterInterval) {
            showInters(placement)
            prefs.setAdIntersCount(0)
            lastInters = now
        }
    }

    private fun loadConfig() {
        val config = Firebase.remoteConfig

        IntersConfig.count = config.getLong("ad_count").toInt()
        // Remote values are seconds; the factor gives the milliseconds compared in tryShowInters.
        IntersConfig.start = 1000L * config.getLong("ad_start")
        IntersConfig.interval = 1000L * config.getLong("ad_interval")
    }
}
