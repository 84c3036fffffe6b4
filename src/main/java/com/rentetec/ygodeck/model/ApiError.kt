/*
 * Wraps a status code, optional error label and message as an exception whose toString repeats its
 * message text.
 */
package com.rentetec.ygodeck.model

data class ApiError(
    val statusCode: Int,
    val error: String? = null,
    override val message: String
) : Exception("Error: ${error ?: "Request Failed"}, Message: $message") {

    override fun toString(): String {
        return "Error: ${error ?: "Request Failed"}, Message: $message"
    }
}
