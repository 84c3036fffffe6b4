/*
 * Configures a Ktor Android client: a JSON content type on each request, failed responses turned
 * into exceptions, Gson decoding with a SparseIntArray adapter, and connect and request timeouts.
 * The validator replaces a 4xx error with the ApiError decoded from the response body.
 */
package com.rentetec.ygodeck.service

import android.util.SparseIntArray
import com.github.salomonbrys.kotson.forEach
import com.github.salomonbrys.kotson.registerTypeAdapter
import com.rentetec.ygodeck.model.ApiError
import io.ktor.client.HttpClientConfig
import io.ktor.client.call.body
import io.ktor.client.engine.android.AndroidEngineConfig
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.serialization.gson.gson

internal object HttpClientSetup : (HttpClientConfig<AndroidEngineConfig>) -> Unit {
    override fun invoke(config: HttpClientConfig<AndroidEngineConfig>) {
        config.defaultRequest {
            contentType(ContentType.Application.Json)
        }
        // Without this, error responses would return normally and the validator below would never
        // see a ClientRequestException.
        config.expectSuccess = true
        config.HttpResponseValidator {
            // Client errors carry an ApiError body; rethrow it, ignore anything else
            handleResponseExceptionWithRequest { cause, _ ->
                try {
                    if (cause is ClientRequestException) {
                        throw cause.response.body<ApiError>()
                    }
                } catch (apiError: ApiError) {
                    throw apiError
                } catch (_: Exception) {
                }
            }
        }
        config.install(ContentNegotiation) {
            gson {
                // JSON object with numeric keys -> SparseIntArray
                registerTypeAdapter<SparseIntArray> {
                    deserialize {
                        it.json.asJsonObject.run {
                            // Keys must be integer strings, e.g. {"12": 3} gives key 12 with value
                            // 3; a non-numeric key throws NumberFormatException.
                            SparseIntArray(size()).apply {
                                forEach { x, y ->
                                    put(x.toInt(), y.asInt)
                                }
                            }
                        }
                    }
                }
            }
        }
        config.install(HttpTimeout) {
            connectTimeoutMillis = 10_000L
            // Per-request settings such as SyncTimeout and DownloadTimeout override this 30-second
            // limit.
            requestTimeoutMillis = 30_000L
        }
    }
}
