/*
 * Open view model holding a DbAdapter; initDb launches a coroutine.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import com.rentetec.ygodeck.repo.DbAdapter

open class CollVm(context: Context, val db: DbAdapter) : BaseVm(context) {
    fun initDb() = launch {
    }
}
