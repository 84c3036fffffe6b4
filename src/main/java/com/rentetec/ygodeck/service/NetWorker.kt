/*
 * Schedules and runs a background sync: sync() enqueues a one-time unique WorkManager job, and
 * doWork on that job calls NetService.sync, asking for a retry with exponential backoff starting
 * at ten seconds when it throws. updateToken only stores a push token in preferences and clears
 * its sent flag; it enqueues nothing.
 */
package com.rentetec.ygodeck.service

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.rentetec.ygodeck.ext.android.prefs
import com.rentetec.ygodeck.ext.android.setFcmRegToken
import com.rentetec.ygodeck.ext.android.setFcmRegTokenSent
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NetWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {

    val net: NetService by inject()

    override suspend fun doWork(): Result {
        try {
            net.sync()
        } catch (e: Exception) {
            // Any exception ends this run for a retry, so WorkManager runs it again after the backoff.
            return Result.retry()
        }

        return Result.success()
    }

    companion object {
        private const val TAG_SYNC = "sync"
        private const val TAG_FCM_REG = "fcm-reg"
        fun sync(context: Context, now: Boolean = false): Operation {
            val builder = OneTimeWorkRequest.Builder(NetWorker::class.java)
                .addTag(TAG_SYNC)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL,10, TimeUnit.SECONDS)
            // Without now the job waits 15 seconds, and because REPLACE cancels any still-pending
            // sync under the same unique name, several calls inside that window collapse into one
            // run about 15 seconds after the last call.
            if (!now) {
                builder.setInitialDelay(15, TimeUnit.SECONDS)
            }
            return WorkManager.getInstance(context)
                .beginUniqueWork(TAG_SYNC, ExistingWorkPolicy.REPLACE, builder.build())
                .enqueue()
        }

        // Keeps a new push token; it is marked as not yet sent to the server.
        fun updateToken(context: Context, token: String) {
            context.prefs.setFcmRegToken(token)
            context.prefs.setFcmRegTokenSent(false)
        }
    }
}
