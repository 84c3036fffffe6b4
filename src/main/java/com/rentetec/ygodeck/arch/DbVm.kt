/*
 * Works out which database archives and SQL patch files the device lacks by comparing local
 * versions with remote config values, offers the resulting version through newVer, and on request
 * starts a background download worker and relays its progress. checkDb must run first, because it
 * fills newFiles, which updateDb hands to the worker and from which code is built. code keys both
 * the worker lookup and the stored downloaded marker.
 */
package com.rentetec.ygodeck.arch

import android.content.Context
import android.content.SharedPreferences
import android.widget.Toast
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.rentetec.ygodeck.R
import com.rentetec.ygodeck.ext.android.getDbDownloaded
import com.rentetec.ygodeck.ext.android.getLang
import com.rentetec.ygodeck.ext.android.verString
import com.rentetec.ygodeck.ext.android.setDbDownloaded
import com.rentetec.ygodeck.model.Progress
import com.rentetec.ygodeck.repo.DbAdapter
import com.rentetec.ygodeck.service.DbDownloadWorker

open class DbVm(
    val context: Context,
    val prefs: SharedPreferences,
    val db: DbAdapter
) : BaseVm(context) {

    var newVer = MutableLiveData<String>()
    var progress = MediatorLiveData<Progress>()

    /**
     * Filled only by checkDb, which clears it first; order matters because the last entry feeds
     * code.
     */
    private val newFiles = ArrayList<String>()

    private var needRestart = true

    /**
     * Identifies one file list. It is stored after a finished download so checkDb stops offering
     * the same set again, and it is passed to the worker so info can find that work.
     */
    private val code: String
        get() = "" + newFiles.hashCode() + " - ${newFiles.last()}}"

    private fun onDownloadFinish() {
        newVer.value = null
        prefs.setDbDownloaded(code)

        if (needRestart) {
            Toast.makeText(context, R.string.download_db_need_restart, Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(context, R.string.download_db_success, Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun checkDb() = launch {

        newFiles.clear()
        val lang = prefs.getLang()
        // A language db that is missing or behind (user_version 0 after a language change) counts too.
        var lastMatchVer = if (lang != "en") minOf(db.getVersion(), db.getVersion("lang")) else db.getVersion()

        val config = FirebaseRemoteConfig.getInstance()

        val newDataVersion = config.getLong("db_ver")
        val newSqlVersion = config.getLong("db_sqlVer")

        // main data
        if (newDataVersion / 100 > lastMatchVer / 100) {
            lastMatchVer = newDataVersion
            newFiles.add("ygo_data.${newDataVersion}.zip")
            if (lang != "en") {
                newFiles.add("lang_$lang.${newDataVersion}.zip")
            }
        }

        // Sql
        if (lastMatchVer + 1 <= newSqlVersion) {
            lastMatchVer++
            while (lastMatchVer <= newSqlVersion) {
                newFiles.add("ygo_data.$lastMatchVer.sql")
                if (lang != "en") {
                    newFiles.add("lang_$lang.${lastMatchVer}.sql")
                }
                lastMatchVer++
            }
            lastMatchVer--
        }

        if (newFiles.isNotEmpty() && code != prefs.getDbDownloaded()) {
            newVer.value = lastMatchVer.verString
        }
    }

    fun updateDb(needRestart: Boolean = true): Operation? {

        this.needRestart = needRestart

        var ret: Operation? = null

        if (newFiles.isNotEmpty()) {
            ret = DbDownloadWorker.start(context, newFiles, code)?.also {
                listenDownload()
            }
        }

        return ret
    }

    private fun listenDownload() {

        val data = DbDownloadWorker.info(context, code)

        // The lambda parameter shadows the field, hence this.progress; on success onDownloadFinish
        // runs before the value is published.
        progress.addSource(data) {progress ->

            if (progress.isSuccess) {
                onDownloadFinish()
            }

            this.progress.value = progress
        }
    }
}
