package com.rentetec.ygodeck.service

/**
 * The one setting for the hosts the app talks to. Unset, every host stays the app's own. The system
 * property "ygodeck.host", a base URL such as http://127.0.0.1:8080 (read once), points them all at
 * the stand-in server of stubs/server, which serves them under the path given to [at].
 */
object Hosts {
    val base: String? = System.getProperty("ygodeck.host")?.trimEnd('/')?.takeIf { it.isNotEmpty() }

    // For example at("https://res.deckapp.example", "/res") gives "http://127.0.0.1:8080/res" when
    // the property is http://127.0.0.1:8080.
    fun at(own: String, local: String): String = base?.let { it + local } ?: own
}
