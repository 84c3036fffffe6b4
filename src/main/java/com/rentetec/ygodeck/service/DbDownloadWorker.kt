/*
 * Downloads one or more database files as a chain of WorkManager jobs, one worker per URL, and
 * reports the chain's progress. start queues the URLs in list order under one unique work name.
 * Each job carries its URL, the chain length and its own index. doWork loads those into its
 * Progress, downloads to a temp file through NetService while publishing sampled byte progress,
 * then either unzips into the database directory or runs the file as SQL through DbAdapter. info
 * watches the same work name and folds the jobs' states into one Progress.
 */
package com.rentetec.ygodeck.service

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.Operation
import androidx.work.WorkContinuation
import androidx.work.WorkInfo.State.CANCELLED
import androidx.work.WorkInfo.State.FAILED
import androidx.work.WorkInfo.State.RUNNING
import androidx.work.WorkInfo.State.SUCCEEDED
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import com.rentetec.ygodeck.model.Progress
import com.rentetec.ygodeck.repo.DbAdapter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Scanner
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.sample
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DbDownloadWorker(
    val context: Context,
    parameters: WorkerParameters)
    : CoroutineWorker(context, parameters), KoinComponent {

    internal val db: DbAdapter by inject()
    internal val net: NetService by inject()
    var progress = Progress()

    override suspend fun doWork(): Result {
        try {
            // A missing URL fails for good. Any exception thrown further down instead returns
            // retry, which re-runs this step with the LINEAR backoff set in start.
            val code = inputData.getString(ARG_URL) ?: return Result.failure()
            progress.total = inputData.getInt(ARG_TOTAL, 0)
            // The index counts from zero, so the first of three jobs starts with finished = 0.
            progress.finished = inputData.getInt(ARG_NO, 0)
            foregroundInfo()
            create(code)
        } catch (e: Exception) {
            return Result.retry()
        }
        return Result.success()
    }

    private suspend fun create(code: String): Unit = withContext(Dispatchers.IO) {
        // The file name comes from the last path segment, e.g. "db/cards.zip" gives "cards.zip".
        // It decides the zip branch below, and a null segment throws, which doWork turns into a
        // retry.
        val fname = Uri.parse(code).lastPathSegment ?: throw Exception()
        val temp = File.createTempFile("ygodb", null)
        try {
            val url = BASE_URL + code
            val flow = net.download(url, temp)
            // sample(100) passes at most one byte count per 100 ms. collect returns only when the
            // download flow ends, so the temp file is complete before it is imported.
            flow
                .flowOn(Dispatchers.IO)
                .sample(100)
                .collect { foregroundInfo(it.first, it.second) }

            if (fname.substringAfterLast('.') == "zip") {
                val dbFile = applicationContext.getDatabasePath(fname)
                dbFile.createNewFile()
                // dbFile only supplies the target directory. The files that appear there are named
                // by the zip's own entries.
                unzip(temp.inputStream(), dbFile.parentFile!!)
            } else {
                db.execSql(Scanner(temp))
            }
        } finally {
            // The temp file is removed whether the import succeeds or throws.
            temp.delete()
        }
    }

    internal fun unzip(input: InputStream, targetDir: File) {
        targetDir.mkdirs()
        val zipInput = ZipInputStream(input)
        zipInput.use {
            var entry: ZipEntry?
            while (zipInput.nextEntry.also { entry = it } != null) {
                // Adding the separator to the prefix rejects sibling folders whose paths only
                // begin with the same text.
                val file = File(targetDir, entry!!.name)
                // skip entries that would end up outside the target directory
                if (!file.canonicalPath.startsWith(targetDir.canonicalPath + File.separator)) {
                    continue
                }
                if (entry!!.isDirectory) {
                    file.mkdir()
                } else {
                    // copyTo stops at the end of the current entry, and FileOutputStream
                    // overwrites any existing file.
                    FileOutputStream(file).use { fos ->
                        zipInput.copyTo(fos)
                    }
                }
            }
        }
    }

    internal fun foregroundInfo(byteRead: Long = 0, byteTotal: Long = 0) {
        // Only progress.current is published. info reads it as PERCENT from whichever job is
        // running.
        progress.setCurrent(byteRead, byteTotal)
        val data = Data.Builder()
            .putInt(Progress.PERCENT, progress.current)
            .build()
        setProgressAsync(data)
    }

    companion object {
        private val BASE_URL = Hosts.at("https://downloads.example/files/db/", "/files/db/")
        private const val ARG_URL = "url"
        private const val ARG_TOTAL = "total"
        private const val ARG_NO = "no"

        fun start(context: Context, urls: List<String>, code: String): Operation? {

            var op: Operation? = null
            var work: WorkContinuation? = null
            for ((i,x) in urls.withIndex()) {
                val data = Data.Builder()
                    .putString(ARG_URL, x)
                    .putInt(ARG_TOTAL, urls.size)
                    .putInt(ARG_NO, i)
                    .build()
                val req = OneTimeWorkRequestBuilder<DbDownloadWorker>()
                    .setInputData(data)
                    .setBackoffCriteria(
                        BackoffPolicy.LINEAR,
                        WorkRequest.MIN_BACKOFF_MILLIS,
                        TimeUnit.MILLISECONDS
                    )
                    .build()
                // The first request opens the unique work with REPLACE, which drops any earlier
                // chain under the same code. Each later request is chained with then, so it waits
                // for the one before it to succeed.
                work = if (work != null) {
                    work.then(req)
                } else {
                    WorkManager.getInstance(context).beginUniqueWork(
                        code, ExistingWorkPolicy.REPLACE, req)
                }
            }
            // An empty URL list leaves work null, so op, which is still null, is returned.
            return work?.enqueue() ?: op
        }

        fun info(context: Context, code: String): LiveData<Progress> {
            return WorkManager
                .getInstance(context)
                .getWorkInfosForUniqueWorkLiveData(code)
                .map { x ->
                    if (x.isEmpty()) {
                        Progress()
                    } else if(x.any { it.state == FAILED || it.state == CANCELLED }) {
                        Progress(-1)
                    } else {
                        val total = x.size
                        val finish = x.count { it.state == SUCCEEDED }
                        val percent = x.firstOrNull { it.state == RUNNING }?.progress?.getInt(Progress.PERCENT, 0) ?: 0
                        Progress(total, finish, percent)
                    }
                }
        }
    }
}
