/*
 * Loads a full-screen app-open ad and shows it when the app process comes to the foreground. The
 * activity lifecycle callbacks keep act pointing at the activity that is currently started or
 * resumed. The process observer's onStart then tries to show the ad over that activity. The ad
 * field and the isLoadingAd and isShowingAd flags are shared by the load and show paths, so only
 * one load runs at a time and a showing ad is not shown again. After dismissal a new ad is
 * fetched, and an ad that finishes loading while splashJob is still active is shown at once.
 */
package com.rentetec.ygodeck.service

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.rentetec.ygodeck.view.YgoApp

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppOpenManager(val app: YgoApp) : Application.ActivityLifecycleCallbacks, DefaultLifecycleObserver {

    private val LOG_TAG = "AppOpen"
    private val AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000"

    private var ad: AppOpenAd? = null
    /**
     * Null between an activity's pause and the next create, start or resume, so an ad is shown
     * only over an activity in the foreground.
     */
    private var act: Activity? = null
    private var isShowingAd = false
    private var isLoadingAd = false

    private lateinit var loadCallback: AppOpenAd.AppOpenAdLoadCallback

    init {
        fetchAd()
        app.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    // Active during the first seconds; an ad loaded within this window is shown immediately.
    private val splashJob = ProcessLifecycleOwner.get().lifecycleScope.launch {
        // The job completes after 5000 ms; from then on isActive is false, and an ad that loads
        // late is kept for the next foreground start.
        delay(5000)
    }

    private fun getAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    fun fetchAd() {
        // Returns early while a load is running or an ad is already held, so repeated calls from
        // onStart or dismissal never send a second request.
        if (isLoadingAd || isAdAvailable()) return
        isLoadingAd = true
        loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                Log.d(LOG_TAG, "Ad was loaded")
                this@AppOpenManager.ad = ad
                isLoadingAd = false
                // Shows only inside the splash window and only with a current activity; otherwise
                // the ad waits for the next onStart.
                if (splashJob.isActive && act != null) {
                    showAdIfAvailable(act!!)
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.d(LOG_TAG, loadAdError.message)
                isLoadingAd = false
            }
        }
        val request = getAdRequest()
        // Loading is asynchronous, and the result arrives through the callback built above.
        AppOpenAd.load(app, AD_UNIT_ID, request, loadCallback)
        Log.d(LOG_TAG, "Loading ad")
    }

    private fun showAdIfAvailable(activity: Activity) {
        // If the app open ad is already showing, do not show the ad again.
        if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, load the ad.
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet")
            fetchAd()
            return
        }

        ad?.setFullScreenContentCallback(
            object: FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    // Set the reference to null so isAdAvailable() returns false.
                    Log.d(LOG_TAG, "Ad dismissed fullscreen content.")
                    ad = null
                    isShowingAd = false
                    // Starts the next load right away so an ad is ready for the next foreground
                    // start.
                    fetchAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    // Set the reference to null so isAdAvailable() returns false.
                    Log.d(LOG_TAG, adError.message)
                    ad = null
                    // Nothing is refetched here; the next showAdIfAvailable call finds no ad and
                    // starts a load.
                    isShowingAd = false
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d(LOG_TAG, "Ad showed fullscreen content")
                }
            })
        ad?.show(activity)
        // Set right after show is requested, so an onStart that arrives before dismissal returns
        // early.
        isShowingAd = true
    }

    override fun onStart(owner: LifecycleOwner) {
        Log.d(LOG_TAG, "onStart")
        // Runs each time the process moves to the foreground, including a cold start; if act is
        // null, nothing is shown.
        act?.let { showAdIfAvailable(it) }
    }

    override fun onResume(owner: LifecycleOwner) {
        Log.d(LOG_TAG, "onResume")
        super.onResume(owner)
    }

    /** Check if ad exists and can be shown. */
    private fun isAdAvailable(): Boolean {
        return ad != null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        act = activity
    }

    override fun onActivityStarted(activity: Activity) {
        act = activity
    }

    override fun onActivityResumed(activity: Activity) {
        act = activity
    }

    override fun onActivityPaused(activity: Activity) {
        act = null
    }

    override fun onActivityStopped(activity: Activity) {
        act = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        act = null
    }
}
