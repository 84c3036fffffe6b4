/*
 * Per-request timeout setting that removes the overall request time limit by setting it to
 * Long.MAX_VALUE.
 */
package com.rentetec.ygodeck.service

import io.ktor.client.plugins.HttpTimeout

internal object SyncTimeout : (HttpTimeout.HttpTimeoutCapabilityConfiguration) -> Unit {
    override fun invoke(timeout: HttpTimeout.HttpTimeoutCapabilityConfiguration) {
        timeout.requestTimeoutMillis = Long.MAX_VALUE
    }
}
