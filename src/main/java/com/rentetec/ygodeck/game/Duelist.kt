/*
 * Extends User with ready and finish flags, both false at first, and with nullable disconnectedAt
 * and state strings.
 */
package com.rentetec.ygodeck.game

class Duelist(id: String) : User(id) {
    var ready = false
    var finish = false
    var disconnectedAt: String? = null
    var state: String? = null
}
