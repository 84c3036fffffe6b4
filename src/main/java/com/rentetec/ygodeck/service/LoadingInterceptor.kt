/*
 * Wraps each outgoing request so that a loading indicator, keyed by the request URL, runs while
 * the request executes.
 */
package com.rentetec.ygodeck.service

import com.rentetec.ygodeck.arch.Control
import io.ktor.client.call.HttpClientCall
import io.ktor.client.plugins.Sender
import io.ktor.client.request.HttpRequestBuilder

internal class LoadingInterceptor(private val control: Control) :
    suspend (Sender, HttpRequestBuilder) -> HttpClientCall {
    override suspend fun invoke(sender: Sender, builder: HttpRequestBuilder): HttpClientCall {
        // Requests marked with the "noLoading" header skip the loading indicator
        return if (builder.headers.contains("noLoading")) {
            // The marker header is removed so that it is not sent to the server.
            builder.headers.remove("noLoading")
            sender.execute(builder)
        } else {
            val url = builder.url.toString()
            // Through finally, stopLoading runs for the same URL even when the call throws or is
            // cancelled.
            try {
                control.startLoading(url)
                sender.execute(builder)
            } finally {
                control.stopLoading(url)
            }
        }
    }
}
