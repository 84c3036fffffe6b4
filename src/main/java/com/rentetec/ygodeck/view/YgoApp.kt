/*
 * Application class that, when the process starts, initializes the ads SDK, starts Koin with a
 * module filled by appModuleDeclaration, sets up Fresco and Util, and clears a cached image
 * folder. It also wraps the base context with localeContext.
 */
package com.rentetec.ygodeck.view

import android.content.Context
import android.os.StrictMode
import androidx.multidex.MultiDexApplication
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.android.gms.ads.MobileAds
import com.rentetec.ygodeck.ext.android.localeContext
import com.rentetec.ygodeck.util.Util
import java.io.File
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.component.KoinComponent
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import org.koin.dsl.module

class YgoApp: MultiDexApplication(), KoinComponent {

    private val appModule = module {
        appModuleDeclaration(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) {}
        // setup di
        startKoin {
            androidLogger(Level.ERROR)
            androidContext(this@YgoApp)
            modules(appModule)
        }
        initFresco()
        Util.init(this)
        // Deletes the card_images directory under internal files on every launch;
        // deleteRecursively returns a success flag, which is ignored here.
        File(filesDir, "card_images").deleteRecursively()
    }

    override fun attachBaseContext(base: Context) {
        // The wrapped context is attached in place of the original one, so the whole application
        // sees it.
        super.attachBaseContext(base.localeContext)
    }

    private fun initFresco() {
        Fresco.initialize(this)
    }

    private fun initStrictMode() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .build())
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder()
            .detectAll()
            .penaltyLog()
            .build())
    }
}
