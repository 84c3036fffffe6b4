/*
 * Holds a room's identity, its users keyed by id and the ordered slots that place those ids;
 * equality and hashing depend on id alone.
 */
package com.rentetec.ygodeck.game

class Room {
    lateinit var id: String
    lateinit var code: String

    lateinit var visibility: String
    lateinit var format: String

    var users: Map<String, Duelist> = HashMap()
    var slots: List<String> = ArrayList()
    var duels: List<String> = ArrayList()

    var turnChooser: String? = null

    var turnFirst: String? = null

    lateinit var state: String

    lateinit var createAt: String

    constructor() {}

    constructor(id: String) {
        this.id = id
    }

    fun getUser(i: Int): Duelist? {
        // Slot i holds a user id; an index past the end, or an id absent from users, gives null.
        return if (slots.size > i) {
            users[slots[i]]

        } else {
            null
        }
    }

    /**
     * id is lateinit, so it must be set before a Room built with the no-arg constructor is
     * compared or hashed.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Room) {
            id == other.id
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

}
