/*
 * Per-request timeout setting that lifts the overall request time limit to Long.MAX_VALUE,
 * overriding the client's 30-second default.
 */
package com.rentetec.ygodeck.service

import io.ktor.client.plugins.HttpTimeout

internal object DownloadTimeout : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = Long.MAX_VALUE
    }
}
