/*
 * Handles the app's network access: a Ktor client for the deck API, card resources and eBay
 * search, Firebase Remote Config for version checks, and a sync call that exchanges data through
 * the database adapter. Most calls go through the private req helper, which runs a configured
 * request and decodes the response into the caller's return type; most of those calls also attach
 * a Supabase bearer token through auth. As a lifecycle observer it refreshes remote config on
 * every resume, with the config defaults set at construction. Coroutines started through launch
 * share errorHandler, which resets the progress LiveData and shows the failure as a toast.
 */
package com.rentetec.ygodeck.service

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.arrayMapOf
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.arch.Control
import com.rentetec.ygodeck.ext.android.appVerChecked
import com.rentetec.ygodeck.ext.android.cardsDir
import com.rentetec.ygodeck.ext.android.hasData2Sync
import com.rentetec.ygodeck.ext.android.lastSync
import com.rentetec.ygodeck.model.Config
import com.rentetec.ygodeck.model.SharedDeck
import com.rentetec.ygodeck.model.Sync
import com.rentetec.ygodeck.repo.DbAdapter
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.engine.android.Android
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.timeout
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.prepareGet
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentLength
import io.ktor.utils.io.readAvailable
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.tasks.await

class NetService(
    val context: Context,
    val prefs: SharedPreferences,
    val db: DbAdapter,
    val ads: AdService,
    val supa: SupabaseService,
    control: Control
) : DefaultLifecycleObserver {

    /**
     * Holds the last Config returned by loadConfig2 and stays null until that call succeeds.
     */
    var config2: Config? = null
    /**
     * Starts false; errorHandler posts false after any uncaught failure in a launched coroutine.
     */
    var progress = MutableLiveData(false)
    /**
     * Shared remote config instance: init sets its defaults, refreshConfig fetches new values into
     * it and checkVersion reads from it.
     */
    val config: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    private val client = HttpClient(Android, HttpClientSetup).also {
        // Shows the loading indicator for every request not flagged with "noLoading"
        it.plugin(HttpSend).intercept(LoadingInterceptor(control))
    }

    /**
     * Any uncaught failure in launch resets progress, so an indicator bound to it does not stay
     * on, and is shown as a toast.
     */
    val errorHandler = CoroutineExceptionHandler { context, e ->
        progress.postValue(false)
        ErrorToastHandler(CoroutineExceptionHandler, this).handleException(context, e)
    }

    /**
     * Builds the request from block, executes it and decodes the body into T. Because the function
     * is inline with a reified T, each caller's declared return type picks the decoder, so
     * fetchDecks decodes a List<SharedDeck> and setDeckFav decodes a String.
     */
    private suspend inline fun <reified T> HttpClient.req(
        block: HttpRequestBuilder.() -> Unit
    ): T {
        val builder = HttpRequestBuilder()
        block.invoke(builder)
        val statement = HttpStatement(builder, this)
        val response = statement.execute()
        return response.body()
    }

    /**
     * Refreshes remote config each time the owner resumes. The job runs in the owner's lifecycle
     * scope, so it is cancelled along with that scope, and any failure is dropped.
     */
    override fun onResume(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            try {
                refreshConfig()
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Runs the fetch on the IO dispatcher and swallows any failure. Callers always get the
     * instance back with whatever values are active: the defaults or the values from an earlier
     * successful fetch.
     */
    suspend fun refreshConfig(): FirebaseRemoteConfig = withContext(Dispatchers.IO) {
        try {
            config.fetchAndActivate().await()
        } catch (ignored: Throwable) {
        }
        return@withContext config
    }

    /**
     * A version below app_ver_min reports true on every call. A version below app_ver reports
     * false only once per published app_ver. Example: current 10, minimum 8, app_ver 12 and a
     * stored appVerChecked of 11 stores 12 and reports false; later calls report nothing until
     * app_ver rises.
     */
    fun checkVersion(context: Context, newAppNotif: (Boolean) -> Unit) {
        val current = PackageInfoCompat.getLongVersionCode(with(context) {
            packageManager.getPackageInfo(packageName, 0)
        })
        val appVer = config.getLong("app_ver")
        val minVer = config.getLong("app_ver_min")
        if (current < minVer) newAppNotif(true)
        else if (current < appVer) {
            val lastNotifVer = prefs.appVerChecked
            if (lastNotifVer < appVer) {
                prefs.appVerChecked = appVer
                newAppNotif(false)
            }
        }
    }

    /**
     * Adds the current Supabase access token as a bearer Authorization header. It is called inside
     * each authenticated request builder.
     */
    private fun auth(builder: HttpRequestBuilder) {
        val token = supa.auth.currentAccessTokenOrNull()
        builder.header(HttpHeaders.Authorization, "bearer $token")
    }

    /**
     * Starts block in scope with errorHandler installed, so a thrown exception resets progress and
     * is shown as a toast.
     */
    fun launch(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(errorHandler, block = block)


    /**
     * Caches the decoded config in config2 before returning it.
     */
    suspend fun loadConfig2(): Config = client.get("$API_URL/config").body<Config>().also {
        config2 = it
    }

    suspend fun fetchDecks(
        search: String,
        offset: Int,
        limit: Int,
        type: Int
    ): List<SharedDeck> = client.req {
        auth(this)
        url("$API_URL/decks")
        parameter("keyword", search)
        parameter("offset", offset)
        parameter("limit", limit)
        // Type 1 adds myView=1, type 2 adds myFav=1, and any other value adds neither parameter.
        when (type) {
            1 -> parameter("myView", 1)
            2 -> parameter("myFav", 1)
        }
    }


    suspend fun fetchTopDecks(duration: String): List<SharedDeck> =
        client.req {
            auth(this)
            url("$API_URL/topdecks/$duration")
        }

    suspend fun fetchDeck(deckId: String): SharedDeck =
        client.req {
            auth(this)
            url("$API_URL/decks/$deckId")
        }

    suspend fun setDeckFav(deckId: String, fav: Boolean): String =
        client.req {
            method = HttpMethod.Post
            auth(this)
            url("$API_URL/decks/$deckId/fav")
            // The flag is sent as 1 or 0 under the key "favorite".
            setBody(arrayMapOf("favorite" to if (fav) 1 else 0))
        }


    suspend fun fetchCardSuggestions(ids: Iterable<Int>): Map<String, Int> =
        client.req {
            auth(this)
            url("$API_URL/cards/suggestions")
            // The ids go out as one comma-separated parameter, so [3, 7, 9] becomes "3,7,9".
            parameter("ids", ids.joinToString(","))
        }

    suspend fun fetchEbay(name: String): String = client.req {
        // Runs of whitespace become single commas before formatting, so "Dark  Magician" becomes
        // "Dark,Magician". Any space left in the formatted URL is then encoded as %20.
        url(
            String.format(
                Locale.US,
                EBAY_URL,
                name.replace(Regex("\\s+"), ",")
            ).replace(" ", "%20")
        )
    }


    // Returns the remote image map without the cards whose local file is already up to date
    suspend fun fetchCardImageMap(): Map<String, Int>? = withContext(Dispatchers.IO) {
        return@withContext try {
            val map: MutableMap<String, Int> = client.get("$RES_URL/img/cards.json").body()
            // A file is dropped from the map when its modification time in seconds equals the
            // remote value. For example, a value of 1234 and a lastModified of 1234567 ms (which
            // is 1234 s) removes the entry. Remote entries with no matching local file stay in the
            // map.
            context.cardsDir.listFiles()?.forEach { file ->
                if ((map[file.nameWithoutExtension]?.toLong() ?: 0L) == (file.lastModified() / 1000L)) map.remove(
                    file.nameWithoutExtension
                )
            }
            map
        } catch (e: Exception) {
            // A failed fetch is recorded to Crashlytics and reported to the caller as null rather
            // than thrown.
            Firebase.crashlytics.recordException(e)
            null
        }
    }


    suspend fun downloadYdk(url: String): String = client.get(url).body()


    // Emits (bytes written, content length or -1) after each chunk
    suspend fun download(
        url: String,
        file: File
    ): Flow<Pair<Long, Long>> = flow {
        // The noLoading header keeps the loading interceptor from showing its indicator for the
        // download, and DownloadTimeout replaces the default timeout.
        client.prepareGet(url) {
            timeout(DownloadTimeout)
            header("noLoading", true)
        }.execute { response ->
            val channel = response.bodyAsChannel()
            val data = ByteArray(1024)
            // When the server sends no Content-Length, the emitted length is -1.
            val length = response.contentLength() ?: -1L
            var count = 0L
            file.outputStream().use {
                var k: Int
                // The loop stops when readAvailable returns 0 or -1. If each read fills the
                // 1024-byte buffer, a 2500-byte body emits (1024, 2500), (2048, 2500) and (2500,
                // 2500).
                while (channel.readAvailable(data).also { b ->
                        k = b
                    } > 0) {
                    count += k
                    it.write(data, 0, k)
                    this.emit(count to length)
                }
            }
        }
    }

    suspend fun sync() {
        // Without a signed-in session, no request is made.
        if (supa.auth.currentSessionOrNull() == null) return
        client.req<Sync> {
            method = HttpMethod.Post
            url("$API_URL/sync")
            auth(this)
            // Sends the stored last-sync marker together with the pending local data, and allows
            // up to 60 seconds for the response.
            setBody(Sync(prefs.lastSync, db.findSyncData()))
            timeout {
                this.requestTimeoutMillis = 60_000
            }
        }.let {
            // The server's marker is stored for the next sync, the pending flag is cleared, and
            // the returned data is written to the database before it is marked as synced.
            prefs.lastSync = it.sync
            prefs.hasData2Sync = false
            db.setSyncData(it.data)
            db.synced()
        }
    }


    companion object {
        val API_URL = Hosts.at("https://api.deckapp.example/v2", "/api")
        val EBAY_URL = Hosts.at("https://svcs.ebay.com/services/search/FindingService/v1?OPERATION-NAME=findItemsAdvanced&SERVICE-VERSION=1.13.0&SECURITY-APPNAME=YOUR_EBAY_APP_ID&RESPONSE-DATA-FORMAT=JSON&REST-PAYLOAD=true&paginationInput.entriesPerPage=50&categoryId=2536&affiliate.trackingId=YOUR_TRACKING_ID&affiliate.networkId=9&affiliate.geoTargeting=true&keywords=yugioh %s", "/ebay?OPERATION-NAME=findItemsAdvanced&SERVICE-VERSION=1.13.0&SECURITY-APPNAME=YOUR_EBAY_APP_ID&RESPONSE-DATA-FORMAT=JSON&REST-PAYLOAD=true&paginationInput.entriesPerPage=50&keywords=yugioh %s")
        val RES_URL = Hosts.at("https://res.deckapp.example", "/res")
        const val IMG_URL = "https://img.deckapp.example"
        const val RC_SIGNIN = 101
    }

    private fun initConfig() {
        // Registers the bundled XML defaults, so getLong reads fall back to them until a fetch
        // activates remote values.
        config.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    init {
        initConfig()
    }
}
