/*
 * User record whose equality and hash depend only on id, so the optional profile fields never
 * affect matching.
 */
package com.rentetec.ygodeck.game

open class User(var id: String) {
    var email: String? = null
    var name: String? = null
    var picture: String? = null


    override fun equals(other: Any?): Boolean {
        return if (other is User) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
