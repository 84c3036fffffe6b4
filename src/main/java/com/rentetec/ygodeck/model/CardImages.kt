/*
 * Holds integer values indexed by card code, filled by a Gson type adapter that reads a JSON
 * object with numeric-string keys.
 */
package com.rentetec.ygodeck.model

import com.github.salomonbrys.kotson.typeAdapter

class CardImages {
    var codes = IntArray(16000)

    companion object {
        val typeAdapter = typeAdapter<CardImages> {
            write {
                value(it.toString())
            }
            read {
                val c = CardImages()
                beginObject()
                while (hasNext()) {
                    val key = nextName().toInt()
                    val value = nextInt()
                    // Keys of 100000 and up are dropped; otherwise the array grows by half until
                    // the key fits, e.g. key 30000: 16000, 24000, 36000.
                    if (key < 100000) {
                        while (key >= c.codes.size) {
                            c.codes = c.codes.copyOf((c.codes.size * 1.5).toInt())
                        }
                        c.codes[key] = value
                    }
                }
                endObject()

                return@read c
            }
        }
    }
}
