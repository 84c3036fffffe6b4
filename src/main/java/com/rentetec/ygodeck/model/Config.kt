/*
 * Default version numbers.
 */
package com.rentetec.ygodeck.model

data class Config(

    val dbVersion: Int = 2700,

    val sqlVersion: Int = 301,

    //Versão do app
    val appVersion: Int = 600,

    ) {

    /**
     * Puts a dot after the second digit: 2700 becomes 27.00.
     */
    val dbVersionString get() = StringBuilder(dbVersion.toString()).insert(2, '.').toString()

}
