package com.rentetec.ygodeck.util

import java.util.Locale
import java.util.UUID
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.ln
import kotlin.random.Random

object RandomString {

    val random = Random(System.currentTimeMillis())
    val chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()

    /**
     * Generates a random string based on the given size
     *
     * @param size The size of the random string
     * @return The random String
     */
    fun get(size: Int = 21): String {
        // With 62 chars: floor(log2 61) = 5, mask = (2 shl 5) - 1 = 63, so each byte keeps 6 bits
        // (0..63).
        val byteSize = floor(ln((chars.size - 1).toDouble()) / ln(2.0)).toInt()
        val mask = (2 shl byteSize) - 1
        // For size 21: ceil(1.6 * 63 * 21 / 62) = 35 bytes per batch. The extra bytes cover the
        // rejected values.
        val step = ceil(1.6 * mask * size / chars.size).toInt()

        var idBuffer = StringBuilder()
        while (true) {
            val bytes = ByteArray(step)
            random.nextBytes(bytes)

            for (i in 0 until step) {
                val byteIndex = bytes[i].toInt() and mask
                // Values 62 and 63 are dropped rather than wrapped, so every char is equally
                // likely.
                if (byteIndex < chars.size) {
                    idBuffer.append(chars[byteIndex])
                    if (idBuffer.length == size) {
                        return idBuffer.toString()
                    }
                }
            }
        }
    }

    /**
     * Simply generates a random UUID without hyphens
     *
     * @return The generated UUID
     */
    fun uuid(): String = UUID.randomUUID().toString().uppercase(Locale.ROOT).replace("-", "")
}
