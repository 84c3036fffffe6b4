package com.rentetec.ygodeck.service

import android.content.Intent
import android.content.SharedPreferences
import io.github.jan.supabase.createSupabaseClient
import io.github.jan.supabase.gotrue.Auth
import io.github.jan.supabase.gotrue.SessionManager
import io.github.jan.supabase.gotrue.auth
import io.github.jan.supabase.gotrue.parseSessionFromFragment
import io.github.jan.supabase.gotrue.user.UserSession
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.from
import io.github.jan.supabase.realtime.Realtime
import io.github.jan.supabase.realtime.RealtimeChannel
import io.github.jan.supabase.realtime.channel
import io.github.jan.supabase.realtime.presenceChangeFlow
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

/**
 * Sign-in (Supabase Auth with the Google provider, returning to the app through its
 * com.rentetec.ygodeck://login link) and the online duel (a "duels" table row, shared over a realtime
 * channel).
 */
class SupabaseService(prefs: SharedPreferences) {

    companion object {
        val SUPABASE_URL = Hosts.at("https://supabase.deckapp.example", "")
        const val SUPABASE_KEY = "YOUR_SUPABASE_ANON_KEY"
        const val LOGIN_SCHEME = "com.rentetec.ygodeck"
        const val LOGIN_HOST = "login"
        const val TABLE_DUEL = "duels"
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    val client = createSupabaseClient(SUPABASE_URL, SUPABASE_KEY) {
        install(Auth) {
            scheme = LOGIN_SCHEME
            host = LOGIN_HOST
            defaultRedirectUrl = "$LOGIN_SCHEME://$LOGIN_HOST"
            sessionManager = PrefsSessionManager(prefs)
        }
        install(Postgrest)
        install(Realtime)
    }

    val auth: Auth get() = client.auth

    /** The duel this device created or joined; null before either. */
    var duel: OnlineDuel? = null
        private set

    lateinit var duelChannel: RealtimeChannel
        private set

    /**
     * Takes the session from a sign-in return link (com.rentetec.ygodeck://login): tokens in the
     * fragment (implicit flow) or a code in the query (PKCE flow). Any other link is left to the
     * caller and gives false.
     */
    fun handleDeepLink(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        if (uri.scheme != LOGIN_SCHEME || uri.host != LOGIN_HOST) return false
        val fragment = uri.fragment
        val code = uri.getQueryParameter("code")
        when {
            fragment != null && fragment.contains("access_token") -> {
                val session = auth.parseSessionFromFragment(fragment)
                scope.launch {
                    val user = auth.retrieveUser(session.accessToken)
                    auth.importSession(session.copy(user = user))
                }
            }
            code != null -> scope.launch { auth.exchangeCodeForSession(code) }
            else -> return false
        }
        return true
    }

    /** Makes a new duel waiting for a second player; its id and code let that player join. */
    suspend fun createDuel(): OnlineDuel {
        val code = Random.nextInt(100000, 1000000).toString()
        return client.from(TABLE_DUEL).insert(buildJsonObject {
            put("format", "")
            put("status", OnlineDuel.STATUS_WAIT)
            put("code", code)
            put("numPlayer", 1)
        }) { select() }.decodeSingle<OnlineDuel>().also { duel = it }
    }

    /** Joins the duel with this id when the code matches; the duel then starts. */
    suspend fun joinDuel(id: Int, code: String): OnlineDuel =
        client.from(TABLE_DUEL).update({
            set("status", OnlineDuel.STATUS_START)
            set("numPlayer", 2)
        }) {
            select()
            filter {
                eq("id", id)
                eq("code", code)
            }
        }.decodeSingle<OnlineDuel>().also { duel = it }

    /**
     * Opens the realtime channel of the current duel: "duel" broadcasts update [duel], "deck"
     * broadcasts and presence changes are passed on to their listeners.
     */
    suspend fun connectDuel(): RealtimeChannel {
        val current = duel ?: throw IllegalStateException("no duel created or joined")
        val channel = client.channel("duel-${current.id}")
        duelChannel = channel
        scope.launch {
            callbackFlow { connectDuelBroadcastFlow(channel, "duel") }.collect { duel = it }
        }
        scope.launch {
            callbackFlow { listenDuelBroadcastFlow(channel, "deck") }.collect { ListenDuelElement(it) }
        }
        scope.launch {
            channel.presenceChangeFlow().collect { ListenDuelPresence(it) }
        }
        channel.subscribe(true)
        if (current.status == OnlineDuel.STATUS_START) {
            channel.broadcast("duel", Json.encodeToJsonElement(current).jsonObject)
        }
        return channel
    }

    /** Keeps the session in the app's preferences, so it survives a restart. */
    private class PrefsSessionManager(val prefs: SharedPreferences) : SessionManager {
        private val key = "supabase/session"

        override suspend fun saveSession(session: UserSession) {
            prefs.edit().putString(key, Json.encodeToString(session)).apply()
        }

        override suspend fun loadSession(): UserSession? =
            prefs.getString(key, null)?.let {
                runCatching { Json { ignoreUnknownKeys = true }.decodeFromString<UserSession>(it) }.getOrNull()
            }

        override suspend fun deleteSession() {
            prefs.edit().remove(key).apply()
        }
    }
}
