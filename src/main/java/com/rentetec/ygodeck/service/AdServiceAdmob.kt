/*
 * Implements the ad service with the Google Mobile Ads SDK and the User Messaging Platform. The
 * SDK is initialized at construction unless the user is premium, and consent is requested when the
 * activity is created. Banners go into the activity's adBanner placeholder, interstitials are
 * preloaded through a shared load callback, and native ads are preloaded into a small queue that
 * showNative drains into a caller's container. cleanUp, run on stop and destroy, destroys and
 * empties that queue.
 */
package com.rentetec.ygodeck.service

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.get
import androidx.lifecycle.LifecycleOwner
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.databinding.AdsNativeBinding
import com.rentetec.ygodeck.ext.android.getConsentShow
import com.rentetec.ygodeck.ext.android.inflater
import java.util.UUID

class AdServiceAdmob(context: Context, prefs: SharedPreferences) : AdService(context, prefs) {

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
    }

    /**
     * Builds a fresh request on every read.
     */
    val adRequest: AdRequest
        get() {
            return AdRequest.Builder().apply {  }.build()
        }

    private lateinit var consentInfo: ConsentInformation

    private var bannerShow = false

    private var loadingInters = false
    private var intersAd: InterstitialAd? = null
    private var intersCounter = 0
    /**
     * Both outcomes clear loadingInters so createInters can start another load; a failure also
     * leaves intersAd null.
     */
    private val intersCb = object : InterstitialAdLoadCallback() {
        override fun onAdFailedToLoad(adError: LoadAdError) {
            intersAd = null
            loadingInters = false
        }
        override fun onAdLoaded(ad: InterstitialAd) {
            intersAd = ad
            loadingInters = false
        }
    }

    private var natLoader: AdLoader? = null
    private var natCounter = 0
    /**
     * Filled by the loader callback, drained by showNative from the front, and emptied by cleanUp.
     */
    private val natAds = ArrayDeque<NativeAd>(4)

    private val NATIVE_ID = "ca-app-pub-0000000000000000/0000000000"
    private val BANNER_ID = "ca-app-pub-0000000000000000/0000000000"
    private val INTERS_ID = "ca-app-pub-0000000000000000/0000000000"

    init {
        init()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        checkConsent()
    }

    override fun cleanUp() {
        natAds.forEach { it.destroy() }
        natAds.clear()
    }

    override fun checkConsent(force: Boolean) {
        // Once consent has been shown, as recorded in preferences, the request is skipped unless
        // forced.
        if (prefs.getConsentShow() && !force)
            return

        if (_act == null)
            return

        consentInfo = UserMessagingPlatform.getConsentInformation(context)
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()
        // The form is loaded only when the updated information says one is available; errors are
        // just logged.
        consentInfo.requestConsentInfoUpdate(act, params, {
            if (consentInfo.isConsentFormAvailable)
                loadForm()
        }, {
            Log.e("tes-ad", it.message)
        })
    }

    private fun loadForm() {
        if (_act == null)
            return

        UserMessagingPlatform.loadConsentForm(act, {
            // Shows the form only while consent is still REQUIRED; dismissing it calls loadForm
            // again, so the form returns until the status changes.
            if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED)
                it.show(act) { loadForm() }
        }, {})
    }

    override fun showBanner(show: Boolean) {
        if (isPremium)
            return

        val act = _act ?: return
        val adPlaceholder = act.findViewById<ViewGroup>(R.id.adBanner)

        // An AdView already in the first slot of the placeholder is reused, so repeated calls only
        // toggle its visibility.
        var adView: AdView? = null
        if (adPlaceholder.childCount != 0) {
            val v = adPlaceholder[0]
            if (v is AdView)
                adView = v
        }

        bannerShow = show

        // A new view is created only when showing and none exists; loadBanner needs the
        // placeholder's width, so loading waits for layout when none has completed.
        if (show && adView == null) {
            val newView = AdView(act)
            adView = newView
            adPlaceholder.addView(adView)

            val v = adPlaceholder
            if (ViewCompat.isLaidOut(v) && !v.isLayoutRequested)
                loadBanner(newView, v)
            else v.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    l: Int,
                    t: Int,
                    r: Int,
                    b: Int,
                    ol: Int,
                    ot: Int,
                    or: Int,
                    ob: Int
                ) {
                    // Removed on first call so the banner loads once per created view.
                    view.removeOnLayoutChangeListener(this)
                    loadBanner(newView, adPlaceholder)
                }

            })
        }
        adView?.visibility = if (bannerShow) View.VISIBLE else View.GONE
    }

    private fun loadBanner(adView: AdView, v: View) {
        // Converts pixels to dp for the adaptive size: a 1080 px wide placeholder at density 3.0
        // gives 360.
        val d = act.getResources().displayMetrics.density
        val adWidth = (v.width / d).toInt()
        val adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(act, adWidth)

        adView.setAdUnitId(BANNER_ID)
        adView.setAdSize(adSize)

        val extras = Bundle()
        // Asks for a banner that collapses toward the bottom, with a new random request id on each
        // load.
        extras.putString("collapsible", "bottom")
        extras.putString("collapsible_request_id", UUID.randomUUID().toString())
        val req = AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
        adView.loadAd(req)

        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                Log.d(LOG_TAG, "banner ad loaded")
            }

            override fun onAdImpression() {
                Log.d(LOG_TAG, "banner ad show")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.d(LOG_TAG, error.message)
            }
        })

        Log.d(LOG_TAG, "Load banner ad ${adView.adSize?.toString()}")
    }

    override fun createInters() {
        if (isPremium)
            return

        // Prevents overlapping loads and keeps an already loaded ad until it is shown.
        if (loadingInters || intersAd != null)
            return

        _act?.let {
            loadingInters = true
            InterstitialAd.load(it, INTERS_ID, adRequest, intersCb)
        }
    }

    override fun showInters(placement: String) {
        if (isPremium)
            return

        // The first four calls (counter 0 to 3) only count; showing starts on the fifth.
        if (intersCounter++ < 4)
            return

        intersAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                // Clearing the ad once shown lets createInters load a replacement.
                intersAd = null
            }
        }
        // Does nothing when no ad has loaded yet.
        intersAd?.show(act)
    }

    override fun createNative() {
        if (isPremium)
            return

        // Skips while a load is running or when two or more ads are already queued.
        if (natLoader?.isLoading == true)
            return

        if (natAds.size > 1)
            return

        // The loader is built once and reused for later loads.
        if (natLoader == null) {
            val options = NativeAdOptions.Builder()
                .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                .setMediaAspectRatio(NativeAdOptions.NATIVE_MEDIA_ASPECT_RATIO_LANDSCAPE)
                .build()
            natLoader = AdLoader.Builder(act, NATIVE_ID)
                .withNativeAdOptions(options)
                .forNativeAd {
                    Log.d(LOG_TAG, "Native ad loaded ${it.mediaContent}")
                    // Ads arriving after the activity is gone are destroyed instead of queued.
                    if (_act == null || act.isDestroyed)
                        it.destroy()
                    else
                        natAds.add(it)
                }
                .withAdListener(object : AdListener() {
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        Log.d(LOG_TAG, "Native load failed : ${error.message}")
                    }
                })
                .build()
        }
        // Requests up to three ads per load.
        natLoader?.loadAds(adRequest, 3)
    }

    override fun showNative(parent: ViewGroup, placement: String) {
        if (isPremium)
            return

        // Refills the queue before possibly taking from it.
        createNative()

        // The first two calls only count, so the third call is the first to display an ad.
        if (natCounter++ < 2)
            return

        // An empty queue leaves the container unchanged.
        val ad = natAds.removeFirstOrNull() ?: return
        val binding = AdsNativeBinding.inflate(parent.context.inflater)
        binding.title.text = ad.headline
        binding.desc.text = ad.body
        binding.cta.text = ad.callToAction

        val mediaContent = ad.mediaContent
        if (mediaContent != null)
            binding.media.setMediaContent(mediaContent)
        else
            binding.media.visibility = View.GONE

        binding.media.setImageScaleType(ImageView.ScaleType.CENTER_CROP)

        // The asset views are assigned before setNativeAd so the SDK links them to this ad.
        binding.root.mediaView = binding.media
        binding.root.bodyView = binding.desc
        binding.root.headlineView = binding.title
        binding.root.callToActionView = binding.cta
        binding.root.setNativeAd(ad)

        // Replaces whatever the container held with the new ad.
        parent.removeAllViews()
        parent.addView(binding.root)
        parent.visibility = View.VISIBLE
    }

    private fun init() {
        // Premium users never initialize the SDK.
        if (isPremium)
            return

        MobileAds.initialize(context) {}
    }
}
