/*
 * Holds a user account whose id defaults to 0; id, name and picture can be changed.
 */
package com.rentetec.ygodeck.model

data class User(
    var id : Int = 0,
    val email : String,
    var name : String,
    var picture : String,
    val version: Int,
    val premium : Int?,
    val sync : String
)
